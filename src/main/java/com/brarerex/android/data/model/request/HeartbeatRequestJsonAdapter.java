/*
 * Moshi adapter that reads and writes a HeartbeatRequest as a JSON object with the keys uuid,
 * device_os and device_name. The constructor fixes the key options and one String adapter.
 * fromJson walks the object's names, fills three locals and builds the request only when all three
 * are present and non-null, while toJson writes the same three keys in that order.
 */
package com.brarerex.android.data.model.request;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class HeartbeatRequestJsonAdapter extends JsonAdapter<HeartbeatRequest>
{

    private final Options options;
    private final JsonAdapter<String> stringAdapter;

    public HeartbeatRequestJsonAdapter(Moshi moshi)
    {
        // The array order sets the indices selectName returns: 0 for uuid, 1 for device_os, 2 for
        // device_name, matching the switch cases below.
        Options nameOptions = Options.of(new String[] {
            "uuid", "device_os", "device_name"
        });
        options = nameOptions;
        // One String adapter serves all three fields, since each of them is a String.
        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "uuid");
        stringAdapter = adapter;
    }

    public String toString()
    {
        return "GeneratedJsonAdapter(HeartbeatRequest)";
    }

    public HeartbeatRequest fromJson(JsonReader jsonreader)
        throws IOException
    {
        jsonreader.beginObject();
        String deviceOs = null;
        String deviceName = null;
        String uuid = null;
        do
        {
            if (!jsonreader.hasNext())
            {
                break;
            }
            switch (jsonreader.selectName(options))
            {
            default:
                break;

            // A key outside the options, such as an extra field, is skipped together with its
            // value so the reader stays aligned on the next name.
            case -1: 
                jsonreader.skipName();
                jsonreader.skipValue();
                break;

            case 0: // '\0'
                uuid = stringAdapter.fromJson(jsonreader);
                // A present key with a JSON null value fails here at once, while a repeated key
                // just overwrites the earlier value.
                if (uuid == null)
                {
                    throw Util.unexpectedNull("uuid", "uuid", jsonreader);
                }
                break;

            case 1: // '\001'
                deviceOs = stringAdapter.fromJson(jsonreader);
                if (deviceOs == null)
                {
                    throw Util.unexpectedNull("deviceOs", "device_os", jsonreader);
                }
                break;

            case 2: // '\002'
                deviceName = stringAdapter.fromJson(jsonreader);
                if (deviceName == null)
                {
                    throw Util.unexpectedNull("deviceName", "device_name", jsonreader);
                }
                break;
            }
        } while (true);
        jsonreader.endObject();
        // After the object is closed, absent keys are reported one at a time in the order uuid,
        // device_os, device_name, so an empty object {} fails on uuid.
        if (uuid == null)
        {
            throw Util.missingProperty("uuid", "uuid", jsonreader);
        }
        if (deviceOs == null)
        {
            throw Util.missingProperty("deviceOs", "device_os", jsonreader);
        }
        if (deviceName == null)
        {
            throw Util.missingProperty("deviceName", "device_name", jsonreader);
        } else
        {
            return new HeartbeatRequest(uuid, deviceOs, deviceName);
        }
    }

    public void toJson(JsonWriter jsonwriter, HeartbeatRequest heartbeatrequest)
        throws IOException
    {
        // A null request goes to ThrowHelper.throwNullPointer instead of being written as JSON null.
        if (heartbeatrequest == null)
        {
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else
        {
            jsonwriter.beginObject();
            jsonwriter.name("uuid");
            stringAdapter.toJson(jsonwriter, heartbeatrequest.getUuid());
            jsonwriter.name("device_os");
            stringAdapter.toJson(jsonwriter, heartbeatrequest.getDeviceOs());
            jsonwriter.name("device_name");
            stringAdapter.toJson(jsonwriter, heartbeatrequest.getDeviceName());
            jsonwriter.endObject();
            return;
        }
    }
}
