/*
 * A mutable record of one log item: uuid, macId, model and data, plus an optional extra JSON
 * object. Entries can be built with setters or through LogEntryBuilder. toJson merges the four
 * fields into extra and returns that same object.
 */
package com.nortevik.loghelper.logger;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEntry {
    public String uuid;
    public String macId;
    public String model;
    public String data;
    public JSONObject extra;

    /**
     * The LogEntryMarker argument is ignored; LogEntryBuilder.build passes null here.
     */
    public LogEntry(
            String uuid,
            String macId,
            String model,
            String data,
            JSONObject extra,
            LogEntryMarker marker) {
        this( uuid, macId, model, data, extra );
    }

    public LogEntry() {
    }

    public LogEntry(String uuid, String macId, String model, String data, JSONObject extra) {
        this.uuid = uuid;
        this.macId = macId;
        this.model = model;
        this.data = data;
        this.extra = extra;
    }

    public String getData() {
        return data;
    }

    public JSONObject getExtra() {
        return extra;
    }

    /**
     * toJson writes into the extra object itself, not a copy, so each call changes the stored
     * extra. A null extra is replaced by a new object, which stays assigned to the entry.
     */
    public JSONObject toJson() {
        if (extra == null) {
            extra = new JSONObject();
        }
        try {
            // The keys are uuid, macid, model and data, and they overwrite any keys of the same
            // name already in extra. JSONObject.put with a null value removes the key, so null
            // fields are absent from the result.
            extra.put("uuid", uuid);
            extra.put("macid", macId);
            extra.put("model", model);
            extra.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return extra;
    }

    public String getMacId() {
        return macId;
    }

    public String getModel() {
        return model;
    }

    public String getUuid() {
        return uuid;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Every builder field starts as null. build() hands the fields to LogEntry, which keeps the
     * same extra reference.
     */
    public static class LogEntryBuilder {
        public String uuid;
        public String macId;
        public String model;
        public String data;
        public JSONObject extra;

        public LogEntry build() {
            return new LogEntry(uuid, macId, model, data, extra, null);
        }

        public LogEntryBuilder setData(String data) {
            this.data = data;
            return this;
        }

        public LogEntryBuilder setExtra(JSONObject extra) {
            this.extra = extra;
            return this;
        }

        public LogEntryBuilder setMacId(String macId) {
            this.macId = macId;
            return this;
        }

        public LogEntryBuilder setModel(String model) {
            this.model = model;
            return this;
        }

        public LogEntryBuilder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

    }

}
