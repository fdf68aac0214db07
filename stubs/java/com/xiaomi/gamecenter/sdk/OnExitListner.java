package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game-centre SDK's exit callback (the SDK spells it "Listner"). */
public interface OnExitListner {
    void onExit(int exitCode);
}
