/*
 * initializeSdk stores the app and sender ids in static fields and creates the one shared instance
 * if there is none yet. getInstance ignores its context and also creates that instance lazily, so
 * events can be logged before initializeSdk runs. Each logEvent and attribute setter writes into
 * that instance's list or map. The getters return unmodifiable copies of them.
 */
package com.quantumgraph.sdk;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the QuantumGraph (AppTarget) SDK (stubs/services). The real SDK sends events and
 * user attributes to QuantumGraph's servers, which can't be had here. This one keeps what the app
 * sends in memory: the app id it was started with, each logged event with its parameters, value
 * and currency/coupon text, and the user attributes.
 */
public final class QG {

    /** One logged event. */
    public static final class Event {
        public final String name;
        public final JSONObject params;
        public final Double valueToSum;
        public final String text;

        Event(String name, JSONObject params, Double valueToSum, String text) {
            this.name = name;
            this.params = params;
            this.valueToSum = valueToSum;
            this.text = text;
        }
    }

    private static QG instance;
    private static String appId;
    private static String senderId;

    private final List<Event> events = new ArrayList<>();
    private final Map<String, Object> userAttributes = new LinkedHashMap<>();

    private QG() {
    }

    public static synchronized void initializeSdk(Application application, String appId) {
        initializeSdk(application, appId, null);
    }

    public static synchronized void initializeSdk(Application application, String appId, String senderId) {
        QG.appId = appId;
        QG.senderId = senderId;
        if (instance == null) {
            instance = new QG();
        }
    }

    public static synchronized QG getInstance(Context context) {
        if (instance == null) {
            instance = new QG();
        }
        return instance;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getSenderId() {
        return senderId;
    }

    public synchronized void logEvent(String name) {
        events.add(new Event(name, null, null, null));
    }

    public synchronized void logEvent(String name, JSONObject params) {
        events.add(new Event(name, params, null, null));
    }

    public synchronized void logEvent(String name, JSONObject params, Double valueToSum, String text) {
        events.add(new Event(name, params, valueToSum, text));
    }

    public synchronized List<Event> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized void setCustomUserParameter(String key, Object value) {
        userAttributes.put(key, value);
    }

    public synchronized void setEmail(String email) {
        userAttributes.put("email", email);
    }

    public synchronized void setPhoneNumber(String phoneNumber) {
        userAttributes.put("phone_number", phoneNumber);
    }

    public synchronized void setFirstName(String firstName) {
        userAttributes.put("first_name", firstName);
    }

    public synchronized void setLastName(String lastName) {
        userAttributes.put("last_name", lastName);
    }

    public synchronized void setName(String name) {
        userAttributes.put("name", name);
    }

    public synchronized void setUserId(String userId) {
        userAttributes.put("user_id", userId);
    }

    public synchronized Map<String, Object> getUserAttributes() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(userAttributes));
    }
}
