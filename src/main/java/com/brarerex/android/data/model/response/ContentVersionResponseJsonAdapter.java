/*
 * Converts ContentVersionResponse to and from a JSON object holding change_log and language
 * strings. A single String adapter from Moshi handles both values in toJson and fromJson alike.
 * The JSON key change_log uses an underscore, while the model accessor is getChangeLog.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.collections.EmptySet;

/**
 * ContentVersionResponse moshi adapter.
 *
 * @property options options to get values from the reader.
 *
 */
public final class ContentVersionResponseJsonAdapter extends JsonAdapter<ContentVersionResponse> {

    private final JsonReader.Options options;

    private final JsonAdapter<String> nullableStringAdapter;

    public ContentVersionResponseJsonAdapter(Moshi moshi) {
        JsonReader.Options of = JsonReader.Options.of(new String[]{"change_log", "language"});
        this.options = of;
        // One adapter is enough because both values are strings; the changeLog label only names it
        // in Moshi's messages.
        JsonAdapter<String> adapter = moshi.adapter(String.class, EmptySet.INSTANCE, "changeLog");
        this.nullableStringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, ContentVersionResponse value_) throws IOException {
        if (value_ != null) {
            writer.beginObject();
            writer.name("change_log");
            this.nullableStringAdapter.toJson(writer, value_.getChangeLog());
            writer.name("language");
            this.nullableStringAdapter.toJson(writer, value_.getLanguage());
            writer.endObject();
        } else {
            // A null object is passed to ThrowHelper.throwNullPointer instead of being written.
            ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
    }

    @Override
    public ContentVersionResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String changeLog = null;
        String language = null;
        while (reader.hasNext()) {
            // 0 selects change_log and 1 language; -1 means an unknown key.
            int selectName = reader.selectName(options);
            if (selectName != -1) {
                if (selectName == 0) {
                    changeLog = this.nullableStringAdapter.fromJson(reader);
                } else if (selectName == 1) {
                    language = this.nullableStringAdapter.fromJson(reader);
                }
            } else {
                // The unmatched name is skipped before its value, so the next hasNext check starts
                // at a fresh key.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // Either value may be null, whether its key was missing or held a JSON null.
        return new ContentVersionResponse(changeLog, language);
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(ContentVersionResponse)";
    }
}
