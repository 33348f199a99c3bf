package utils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// A Kotlin function reference's compiled call: the parameter checks, then the call.
public final class FileNameUtils {
    private FileNameUtils() {
    }

    public static Object invokeChecked(Function1 function, String functionName, Object checked, String checkedName, Object argument) {
        // Throws NullPointerException naming the parameter if function or checked is null, before
        // any call.
        Intrinsics.checkNotNullParameter(function, functionName);
        Intrinsics.checkNotNullParameter(checked, checkedName);
        // The argument itself is not checked.
        return function.invoke(argument);
    }
}
