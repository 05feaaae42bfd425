/*
 * Converts ConnectDataResponse to and from a JSON object of twelve keys: proxy identifiers,
 * country, refresh values, connection state and type, three Long timestamps and a list of Proxy
 * entries. The constructor gets four adapters from Moshi and shares them by value type: one String
 * adapter serves five fields, one Long adapter serves five more, and the Boolean and List<Proxy>
 * adapters serve one each. toJson writes all twelve keys in a fixed order. fromJson reads them in
 * any order through a switch on the option index, and no key is required.
 */
package com.brarerex.android.data.model.response;

import app.log.ThrowHelper;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

import kotlin.collections.EmptySet;

/**
 * ConnectDataResponse moshi adapter.
 *
 * @property options options to get values from the reader.
 *
 */
public final class ConnectDataResponseJsonAdapter extends JsonAdapter<ConnectDataResponse> {

    private final JsonReader.Options options;
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Long> nullableLongAdapter;
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<List<Proxy>> nullableListOfProxyAdapter;


    public ConnectDataResponseJsonAdapter(Moshi moshi) {
            // The twelve keys are listed in the order that gives the switch cases in fromJson
            // their indexes, from proxyId at 0 to proxies at 11; inserting a key here shifts every
            // later case.
            JsonReader.Options of = JsonReader.Options.of(new String[]{"proxyId", "cloudProxyId", "directProxyId", "country",
             "autoRefreshDelay", "maximumRefresh", "isConnecting", "connectType", "firstConnectedAt", "lastConnectedAt",
             "expiresAt", "proxies"});

            this.options = of;
            EmptySet emptySet = EmptySet.INSTANCE;
            // Labelled proxyId, but this one adapter also handles cloudProxyId, directProxyId,
            // country and connectType.
            JsonAdapter<String> adapter = moshi.adapter(String.class, emptySet, "proxyId");
            this.nullableStringAdapter = adapter;
            // The autoRefreshDelay label names only the first Long property; the same adapter also
            // reads and writes maximumRefresh, firstConnectedAt, lastConnectedAt and expiresAt.
            JsonAdapter<Long> adapter2 = moshi.adapter(Long.class, emptySet, "autoRefreshDelay");
            this.nullableLongAdapter = adapter2;
            JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.class, emptySet, "isConnecting");
            this.nullableBooleanAdapter = adapter3;
            // Types.newParameterizedType builds the List<Proxy> type at runtime, because a class
            // literal cannot carry the element type; Moshi then returns a list adapter that
            // handles each element as a Proxy.
            JsonAdapter<List<Proxy>> adapter4 = moshi.adapter(Types.newParameterizedType(List.class, Proxy.class), emptySet, "proxies");
            this.nullableListOfProxyAdapter = adapter4;
    }

    @Override
    public void toJson(JsonWriter writer, ConnectDataResponse value_) throws IOException {
            if (value_ != null) {
                writer.beginObject();
                writer.name("proxyId");
                nullableStringAdapter.toJson(writer, value_.getProxyId());
                writer.name("cloudProxyId");
                nullableStringAdapter.toJson(writer, value_.getCloudProxyId());
                writer.name("directProxyId");
                nullableStringAdapter.toJson(writer, value_.getDirectProxyId());
                writer.name("country");
                nullableStringAdapter.toJson(writer, value_.getCountry());
                writer.name("autoRefreshDelay");
                nullableLongAdapter.toJson(writer, value_.getAutoRefreshDelay());
                writer.name("maximumRefresh");
                nullableLongAdapter.toJson(writer, value_.getMaximumRefresh());
                writer.name("isConnecting");
                // The Boolean is read through isConnecting rather than a get-prefixed accessor,
                // and its JSON key keeps that same name.
                nullableBooleanAdapter.toJson(writer, value_.isConnecting());
                writer.name("connectType");
                nullableStringAdapter.toJson(writer, value_.getConnectType());
                writer.name("firstConnectedAt");
                nullableLongAdapter.toJson(writer, value_.getFirstConnectedAt());
                writer.name("lastConnectedAt");
                nullableLongAdapter.toJson(writer, value_.getLastConnectedAt());
                writer.name("expiresAt");
                nullableLongAdapter.toJson(writer, value_.getExpiresAt());
                writer.name("proxies");
                nullableListOfProxyAdapter.toJson(writer, value_.getProxies());
                writer.endObject();
            } else {
                // A null object is not written; it goes to ThrowHelper.throwNullPointer, and the
                // message points callers to nullSafe.
                ThrowHelper.throwNullPointer("value_ was null! Wrap in .nullSafe() to write nullable values.");
            }
        }

        @Override
        public ConnectDataResponse fromJson(JsonReader reader) throws IOException {
            reader.beginObject();
            String proxyId = null;
            String cloudProxyId = null;
            String directProxyId = null;
            String country = null;
            Long autoRefreshDelay = null;
            Long maximumRefresh = null;
            Boolean isConnecting = null;
            String connectType = null;
            Long firstConnectedAt = null;
            Long lastConnectedAt = null;
            Long expiresAt = null;
            List<Proxy> proxies = null;
            while (reader.hasNext()) {
                // selectName returns the position of the matched key in options, or -1 when none
                // matches; a key of connectType, for example, gives 7.
                switch (reader.selectName(options)) {
                    case -1:
                        // On -1 the unmatched name is still pending, so it is skipped before its
                        // value.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        proxyId = nullableStringAdapter.fromJson(reader);
                        break;
                    case 1:
                        cloudProxyId = nullableStringAdapter.fromJson(reader);
                        break;
                    case 2:
                        directProxyId = nullableStringAdapter.fromJson(reader);
                        break;
                    case 3:
                        country = nullableStringAdapter.fromJson(reader);
                        break;
                    case 4:
                        autoRefreshDelay = nullableLongAdapter.fromJson(reader);
                        break;
                    case 5:
                        maximumRefresh = nullableLongAdapter.fromJson(reader);
                        break;
                    case 6:
                        isConnecting = nullableBooleanAdapter.fromJson(reader);
                        break;
                    case 7:
                        connectType = nullableStringAdapter.fromJson(reader);
                        break;
                    case 8:
                        firstConnectedAt = nullableLongAdapter.fromJson(reader);
                        break;
                    case 9:
                        lastConnectedAt = nullableLongAdapter.fromJson(reader);
                        break;
                    case 10:
                        expiresAt = nullableLongAdapter.fromJson(reader);
                        break;
                    case 11:
                        // The list adapter consumes the whole array, with every element, in this
                        // one call before the loop moves on to the next key.
                        proxies = nullableListOfProxyAdapter.fromJson(reader);
                        break;
                }
            }
            reader.endObject();
            // Arguments go to the constructor in key order; a key seen twice keeps its last value,
            // and a key never seen stays null.
            return new ConnectDataResponse(proxyId, cloudProxyId, directProxyId, country, autoRefreshDelay, maximumRefresh, isConnecting, connectType, firstConnectedAt, lastConnectedAt, expiresAt, proxies);
        }

        @Override
        public String toString() {
            return "GeneratedJsonAdapter(ConnectDataResponse)";
        }
    }
