package dev.emi.emi.api;

/** Stand-in for EMI's EmiApi (the recipe viewer): prints and keeps the search text. */
public final class EmiApi {
    private static String searchText = "";

    private EmiApi() {}

    public static void setSearchText(String text) {
        searchText = text;
        System.out.println("EMI search: " + text);
    }

    public static String getSearchText() { return searchText; }
}
