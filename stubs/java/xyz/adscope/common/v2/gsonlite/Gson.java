/*
 * Stand-in for the AdScope ad SDK's bundled Gson (xyz.adscope.common.v2.gsonlite): turns an object into JSON, by
 * way of Gson.
 */
package xyz.adscope.common.v2.gsonlite;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
