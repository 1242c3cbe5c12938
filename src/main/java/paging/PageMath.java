package paging;

/** Page numbers as the server counts them: the app counts from 0, the server from 1. */
public final class PageMath {
    private PageMath() {
    }

    public static int toServerPage(int page) {
        return page + 1;
    }
}
