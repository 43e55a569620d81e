/*
 * Stand-in for Windows' msvcrt (C runtime), stubs/: msvcrt's 32-bit time() and ctime() over this
 * machine's clock and local time zone. printf, sin, scanf and clock resolve to the C library that
 * this library links.
 */
#define time libc_time
#define ctime libc_ctime
#include <time.h>
#undef time
#undef ctime

int time(int *timer)
{
    struct timespec now;
    clock_gettime(CLOCK_REALTIME, &now);
    if (timer)
        *timer = (int)now.tv_sec;
    return (int)now.tv_sec;
}

char *ctime(const int *timer)
{
    static char text[26];
    time_t t = *timer;
    struct tm local;
    return localtime_r(&t, &local) ? asctime_r(&local, text) : NULL;
}
