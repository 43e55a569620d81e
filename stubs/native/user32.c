/*
 * Stand-in for Windows' user32, stubs/, over X11 (Xlib, DISPLAY): EnumWindows and
 * EnumDesktopWindows call the callback with each top-level window (each child of the root window),
 * and MessageBoxA shows its text with xmessage.
 */
#include <X11/Xlib.h>
#include <spawn.h>
#include <stdint.h>
#include <stdio.h>
#include <string.h>
#include <sys/wait.h>

extern char **environ;

typedef int (*WNDENUMPROC)(void *hwnd, intptr_t lParam);

/* Returns FALSE when there is no display, or when the callback stopped the enumeration. */
int EnumWindows(WNDENUMPROC callback, intptr_t lParam)
{
    Display *display = XOpenDisplay(NULL);
    Window root, parent, *children = NULL;
    unsigned int n = 0;
    int go = display != NULL;
    if (!display)
        return 0;
    XQueryTree(display, DefaultRootWindow(display), &root, &parent, &children, &n);
    XCloseDisplay(display);
    for (unsigned int i = 0; i < n && go; i++)
        go = callback((void *)children[i], lParam);
    if (children)
        XFree(children);
    return go;
}

int EnumDesktopWindows(void *desktop, WNDENUMPROC callback, intptr_t lParam)
{
    return EnumWindows(callback, lParam);
}

/* The button sets of the low 4 bits of the style, each button exiting xmessage with its ID. */
static const char *const buttons[] = {
    "OK:1", "OK:1,Cancel:2", "Abort:3,Retry:4,Ignore:5", "Yes:6,No:7,Cancel:2", "Yes:6,No:7", "Retry:4,Cancel:2",
};

/*
 * Returns the ID of the button pressed, 0 when the box can't be shown. Return presses the default
 * button (MB_DEFBUTTON1 to 4).
 */
int MessageBoxA(void *hwnd, const char *text, const char *caption, unsigned int style)
{
    unsigned int set = style & 0xf, def = (style >> 8) & 0xf;
    char label[16] = "";
    const char *b;
    Display *display;
    pid_t pid;
    int status;
    if (set >= sizeof buttons / sizeof *buttons || !(display = XOpenDisplay(NULL)))
        return 0;
    XCloseDisplay(display);
    b = buttons[set];
    for (unsigned int i = 0; i < def && strchr(b, ','); i++)
        b = strchr(b, ',') + 1;
    sscanf(b, "%15[^:]", label);
    char *argv[] = { "xmessage", "-title", (char *)(caption ? caption : ""), "-buttons", (char *)buttons[set],
                     "-default", label, (char *)(text ? text : ""), NULL };
    if (posix_spawnp(&pid, "xmessage", NULL, NULL, argv, environ) || waitpid(pid, &status, 0) < 0
        || !WIFEXITED(status))
        return 0;
    return WEXITSTATUS(status);
}
