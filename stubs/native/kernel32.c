/* Stand-in for Windows' kernel32, stubs/: GetSystemTime, UTC from the system clock. */
#include <time.h>

typedef struct {
    unsigned short wYear, wMonth, wDayOfWeek, wDay, wHour, wMinute, wSecond, wMilliseconds;
} SYSTEMTIME;

void GetSystemTime(SYSTEMTIME *st)
{
    struct timespec now;
    struct tm utc;
    clock_gettime(CLOCK_REALTIME, &now);
    gmtime_r(&now.tv_sec, &utc);
    st->wYear = utc.tm_year + 1900;
    st->wMonth = utc.tm_mon + 1;
    st->wDayOfWeek = utc.tm_wday;
    st->wDay = utc.tm_mday;
    st->wHour = utc.tm_hour;
    st->wMinute = utc.tm_min;
    st->wSecond = utc.tm_sec;
    st->wMilliseconds = now.tv_nsec / 1000000;
}
