/*
 * Static wrappers around the class-typed Bundle list getter and two AccessibilityNodeInfo queries,
 * each forwarding its arguments directly.
 */
package app.util2;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;

public abstract class NodeInfoUtils {

    public static ArrayList getParcelableList(Bundle bundle, String key, Class clazz) {
        // Returns null when the key is absent or its value does not match the requested type.
        return bundle.getParcelableArrayList(key, clazz);
    }

    public static String getNodeUniqueId(AccessibilityNodeInfo node) {
        return node.getUniqueId();
    }

    public static boolean isNodeTextSelectable(AccessibilityNodeInfo node) {
        return node.isTextSelectable();
    }

}
