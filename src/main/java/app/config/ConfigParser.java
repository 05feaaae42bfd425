/*
 * Turns a JSON object, read with a JsonReader2, into a ParsedConfig, and may throw JSONException.
 */
package app.config;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonReader2;

public interface ConfigParser {
    ParsedConfig parse(JsonReader2 reader, JSONObject json) throws JSONException;
}
