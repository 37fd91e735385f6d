package de.calteto.android.service.web;

/**
 * Fetches the values of a category as a string array.
 */
public class CategoryRequest extends MD5Request {
    private static final String RESOURCE_PATH = "/info/menu/valuesofcategory?category=";

    private String[] values;

    public CategoryRequest(String baseUrl, String category) {
        // No earlier MD5 is passed, so the first response is treated as changed.
        super();
        // The category is appended without URL encoding.
        resourceUrl = baseUrl + RESOURCE_PATH + category;
    }

    /**
     * Use this constructor to request the values of a category.
     * @param oldMD5 The MD5 of the last list already received.
     */
    public CategoryRequest(String baseUrl, String category, String oldMD5) {
        super(oldMD5);
        resourceUrl = baseUrl + RESOURCE_PATH + category;
    }

    public String[] getValues() {
        return values;
    }

    @Override
    public void parseChangedResponse(String data) throws Exception {
        // Values stay from the previous parse when the body is unchanged.
        values = JSONParser.parseStringArray(data);
    }
}
