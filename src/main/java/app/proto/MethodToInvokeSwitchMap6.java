/*
 * Builds a table once, as the class initializes, that assigns each
 * GeneratedMessageLite.MethodToInvoke ordinal a fixed code from 1 to 7, so a switch reading
 * ordinalMap[m.ordinal()] gets case numbers that don't depend on ordinals.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite;

/** Maps {@link GeneratedMessageLite.MethodToInvoke} ordinals to switch case indices. */
public final class MethodToInvokeSwitchMap6 {
    public static final int[] ordinalMap;

    static {
        // The array is sized by values() at runtime, so indexing by any ordinal stays in range,
        // and never-assigned slots remain 0.
        ordinalMap = new int[GeneratedMessageLite.MethodToInvoke.values().length];
        try {
            // One try per constant means a NoSuchFieldError raised for a constant absent at
            // runtime skips just that mapping.
            ordinalMap[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 0x1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 0x2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 0x3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 0x4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 0x5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 0x6;
        } catch (NoSuchFieldError e) {}
        try {
            // This final store gives SET_MEMOIZED_IS_INITIALIZED the code 7, so
            // ordinalMap[SET_MEMOIZED_IS_INITIALIZED.ordinal()] == 7.
            ordinalMap[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 0x7;
        } catch (NoSuchFieldError e) {}
    }
}
