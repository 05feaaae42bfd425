/*
 * Moshi adapter that maps a LoginRequest to and from a JSON object with the keys email, password,
 * deviceInfo, platform and accessTokenExpires. fromJson collects the four required strings and the
 * optional integer into locals, then uses mask to decide how to build the result. When
 * accessTokenExpires was present it uses the plain five-argument constructor. When it was absent
 * it uses a reflectively found default-argument constructor, cached in constructorRef, so
 * LoginRequest supplies its own default. toJson writes the five keys in that order.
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
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class LoginRequestJsonAdapter extends JsonAdapter<LoginRequest>
{

    /**
     * Cached default-argument constructor; volatile so a lookup done on one thread is seen by
     * others, and a race merely repeats the lookup.
     */
    private volatile Constructor<LoginRequest> constructorRef;
    private final Options options;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Used for accessTokenExpires; unlike the String fields, its reads are not checked for null.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    public LoginRequestJsonAdapter(Moshi moshi)
    {
        Options nameOptions = Options.of(new String[] {
            "email", "password", "deviceInfo", "platform", "accessTokenExpires"
        });
        options = nameOptions;
        Class<String> stringClass = String.class;
        EmptySet annotations = EmptySet.INSTANCE;
        JsonAdapter<String> adapter = moshi.adapter(stringClass, annotations, "email");
        stringAdapter = adapter;
        // Boxed Integer rather than int, so the expiry value can be held as null.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.class, annotations, "accessTokenExpire");
        nullableIntAdapter = intAdapter;
    }

    // Rethrows any throwable unchecked, so reflective exceptions pass through unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable)
        throws T
    {
        throw (T)throwable;
    }

    public String toString()
    {
        return "GeneratedJsonAdapter(LoginRequest)";
    }

    public LoginRequest fromJson(JsonReader jsonreader)
        throws IOException
    {
        try
        {
            jsonreader.beginObject();
            // All bits set means every parameter still takes its default; only the
            // accessTokenExpire bit is ever cleared.
            int mask = -1;
            Integer accessTokenExpire = null;
            String deviceInfo = null;
            String password = null;
            String platform = null;
            String email = null;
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

                case -1: 
                    jsonreader.skipName();
                    jsonreader.skipValue();
                    break;

                case 0: // '\0'
                    email = stringAdapter.fromJson(jsonreader);
                    if (email == null)
                    {
                        throw Util.unexpectedNull("email", "email", jsonreader);
                    }
                    break;

                case 1: // '\001'
                    password = stringAdapter.fromJson(jsonreader);
                    if (password == null)
                    {
                        throw Util.unexpectedNull("password", "password", jsonreader);
                    }
                    break;

                case 2: // '\002'
                    deviceInfo = stringAdapter.fromJson(jsonreader);
                    if (deviceInfo == null)
                    {
                        throw Util.unexpectedNull("deviceInfo", "deviceInfo", jsonreader);
                    }
                    break;

                case 3: // '\003'
                    platform = stringAdapter.fromJson(jsonreader);
                    if (platform == null)
                    {
                        throw Util.unexpectedNull("platform", "platform", jsonreader);
                    }
                    break;

                case 4: // '\004'
                    // There is no null check here, so a JSON null is stored as null and still
                    // counts as present, which overrides the default rather than triggering it.
                    accessTokenExpire = nullableIntAdapter.fromJson(jsonreader);
                    // clears the default bit of accessTokenExpire
                    mask = -17;
                    break;
                }
            } while (true);
            jsonreader.endObject();
            // mask is -17 only after accessTokenExpires was read, since -1 with bit 16 cleared is
            // -17; the direct constructor then gets the read value, null included.
            if (mask == -17)
            {
                if (email == null)
                {
                    throw Util.missingProperty("email", "email", jsonreader);
                }
                if (password == null)
                {
                    throw Util.missingProperty("password", "password", jsonreader);
                }
                if (deviceInfo == null)
                {
                    throw Util.missingProperty("deviceInfo", "deviceInfo", jsonreader);
                }
                if (platform == null)
                {
                    throw Util.missingProperty("platform", "platform", jsonreader);
                } else
                {
                    return new LoginRequest(email, password, deviceInfo, platform, accessTokenExpire);
                }
            }
            // Reached only when accessTokenExpires was absent and mask is still -1.
            Constructor<LoginRequest> constructor = constructorRef;
            if (constructor == null)
            {
                Class integerClass = Integer.class;
                // Seven parameters: the four Strings, the Integer, the int mask and the marker
                // type. They must match LoginRequest's synthetic default-argument constructor, or
                // getDeclaredConstructor throws.
                Class parameterTypes[] = new Class[7];
                parameterTypes[0] = String.class;
                parameterTypes[1] = String.class;
                parameterTypes[2] = String.class;
                parameterTypes[3] = String.class;
                parameterTypes[4] = integerClass;
                parameterTypes[5] = Integer.TYPE;
                parameterTypes[6] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                constructor = LoginRequest.class.getDeclaredConstructor(parameterTypes);
                constructorRef = constructor;
            }
            // The required strings are checked again on this path, because the direct branch above
            // returns before reaching here.
            if (email == null)
            {
                throw Util.missingProperty("email", "email", jsonreader);
            }
            if (password == null)
            {
                throw Util.missingProperty("password", "password", jsonreader);
            }
            if (deviceInfo == null)
            {
                throw Util.missingProperty("deviceInfo", "deviceInfo", jsonreader);
            }
            if (platform == null)
            {
                throw Util.missingProperty("platform", "platform", jsonreader);
            }
            // Passing mask -1 with the Integer slot null lets the constructor substitute its
            // default for accessTokenExpire; the last null fills the marker slot.
            Object instance = constructor.newInstance(new Object[] {
                email, password, deviceInfo, platform, accessTokenExpire, Integer.valueOf(mask), null
            });
            return (LoginRequest)instance;
        }
        catch (Throwable throwable)
        {
            // Every throwable from the body, including the exceptions built by Util and any
            // reflection failure, leaves through rethrow without being wrapped.
            throw rethrow(throwable);
        }
    }

    public void toJson(JsonWriter jsonwriter, LoginRequest loginrequest)
        throws IOException
    {
        // A null request is handed to ThrowHelper.throwNullPointer rather than written as JSON
        // null.
        if (loginrequest == null)
        {
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else
        {
            jsonwriter.beginObject();
            jsonwriter.name("email");
            stringAdapter.toJson(jsonwriter, loginrequest.getEmail());
            jsonwriter.name("password");
            stringAdapter.toJson(jsonwriter, loginrequest.getPassword());
            jsonwriter.name("deviceInfo");
            stringAdapter.toJson(jsonwriter, loginrequest.getDeviceInfo());
            jsonwriter.name("platform");
            stringAdapter.toJson(jsonwriter, loginrequest.getPlatform());
            jsonwriter.name("accessTokenExpires");
            nullableIntAdapter.toJson(jsonwriter, loginrequest.getAccessTokenExpire());
            jsonwriter.endObject();
            return;
        }
    }
}
