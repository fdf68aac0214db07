/*
 * Value object whose three final strings are set once by the constructor and returned unchanged by
 * the getters; null values are stored as given.
 */
package com.dalnezo.sdk.api;

/**
 * 登录成功的账号信息
 */
public class YmAccountInfo {
    private final String uid;
    private final String sessionId;
    private final String nickname;

    public YmAccountInfo(String uid, String sessionId, String nickname) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNickname() {
        return nickname;
    }
}
