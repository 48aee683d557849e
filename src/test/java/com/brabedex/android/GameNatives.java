package com.brabedex.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Records the calls that reach the game's native code, which a device provides. */
@Implements(Helper.class)
public class GameNatives {
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void onCompleted() {
        calls.add("onCompleted");
    }

    @Implementation
    protected static void onAdFailed() {
        calls.add("onAdFailed");
    }
}
