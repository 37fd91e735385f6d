/*
 * Holds a landing page format made of a display, an open mode and an in-app v2 flag, and converts
 * it to and from JSON. parse fills the current instance and returns it, and both parseJSON and
 * fromJSON delegate to it. toJSON adds these fields to the JSON built by the base format.
 */
package com.ad4screen.sdk.model.displayformats;

import parser.DisplayParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for landing page
 */
public class LandingPage extends Format
{

    public DisplayParser displayParser = new DisplayParser();

    public Display display = new Display();

    public enum OpenType { Webview, System, UrlExec }

    public OpenType openType = OpenType.Webview;

    public boolean isInappV2 = false;

    public LandingPage()
    {
    }

    @Override
    public Format parseJSON(String jsonString) throws JSONException
    {
        return this.parse(jsonString);
    }

    /**
     * Construct self object from JSONString
     * @param jsonString : JSON String to Parse
     * @return : Self object
     * @throws JSONException
     */
    public LandingPage parse(String jsonString) throws JSONException
    {
        JSONObject jo = new JSONObject(jsonString);

        // Keys that are missing or JSON null keep the current values, so parsing into a fresh
        // object leaves Webview and false as the defaults.
        if (!jo.isNull("display")) {
            this.display = this.displayParser.parse(jo.getString("display"), new Display());
        }

        if (!jo.isNull("openType")) {
            // valueOf needs the exact constant name, such as System; any other text throws
            // IllegalArgumentException rather than JSONException.
            this.openType = OpenType.valueOf(jo.getString("openType"));
        }

        if (!jo.isNull("isInappV2")) {
            this.isInappV2 = jo.getBoolean("isInappV2");
        }

        return this;
    }

    /**
     * Get the object LandingPage from a jsonString
     */
    @Override
    public Object fromJSON(String jsonString) throws JSONException
    {
        return this.parse(jsonString);
    }


    @Override
    public JSONObject toJSON() throws JSONException
    {
        JSONObject jo = super.toJSON();
        // type holds this class's full name, the same value getTypeName returns.
        jo.put("type", LandingPage.class.getName());
        jo.put("isInappV2", this.isInappV2);
        jo.put("openType", this.openType.toString());

        if (this.display != null)
        {
            // The display is written with the same parser instance used to read it in parse, and
            // it is omitted when null.
            jo.put("display", this.displayParser.serialize(this.display));
        }

        return jo;
    }


    @Override
    public String getTypeName()
    {
        return LandingPage.class.getName();
    }
}
