package settings;

import java.util.Map;

import config.ConfigManager;
import config.ConfigProperty;
import config.ConfigSection;

/**
 * ConfigQuery — convenience query layer for ConfigManager.
 *
 * Wraps the repeated "get section → get field → null-check → return"
 * pattern. Every call performs the two-step lookup (section by name,
 * then field by name) and returns a safe default if either step fails.
 *
 * <p>All methods are static and read from the ConfigManager singleton.</p>
 *
 * <h3>Default values when the field is not found:</h3>
 * <ul>
 *   <li>String getters → ""</li>
 *   <li>getIntValueA → 7, getIntValueB → 10</li>
 *   <li>isFlagOnByDefault, isFlagEnabledByDefault → true</li>
 *   <li>isFlagOffByDefault → false</li>
 *   <li>getLongValue → 0</li>
 *   <li>getPropertyMap → null</li>
 * </ul>
 */
public abstract class ConfigQuery {

    // === String value getters ===

    public static String getStringValue(String sectionName, String fieldName) {
        // String getters return an empty string on a miss, never null from this layer.
        ConfigProperty field = findProperty(sectionName, fieldName);
        return (field != null) ? field.getStringValue() : "";
    }

    /**
     * A missing section or property makes this write a silent no-op; no error reaches the caller.
     */
    public static void setLongValue(String sectionName, String fieldName, long value) {
        ConfigProperty prop = findProperty(sectionName, fieldName);
        if (prop != null) {
            prop.setLongValue(value);
        }
    }

    public static String getStringAlt(String sectionName, String fieldName) {
        ConfigProperty field = findProperty(sectionName, fieldName);
        return (field != null) ? field.getStringAlt() : "";
    }

    public static String getStringExtra(String sectionName, String fieldName) {
        ConfigProperty field = findProperty(sectionName, fieldName);
        return (field != null) ? field.getStringExtra() : "";
    }

    public static String getStringTag(String sectionName, String fieldName) {
        ConfigProperty field = findProperty(sectionName, fieldName);
        return (field != null) ? field.getStringTag() : "";
    }

    public static String getStringCode(String sectionName, String fieldName) {
        ConfigProperty field = findProperty(sectionName, fieldName);
        return (field != null) ? field.getStringCode() : "";
    }

    public static String getStringLabel(String sectionName, String fieldName) {
        ConfigProperty field = findProperty(sectionName, fieldName);
        return (field != null) ? field.getStringLabel() : "";
    }

    // === Integer value getters ===

    /** Returns 7 if field not found. */
    public static int getIntValueA(String sectionName, String fieldName) {
        ConfigProperty field = findProperty(sectionName, fieldName);
        // Absent properties yield 7 here and 10 in getIntValueB, so a stored 7 cannot be told
        // apart from a missing one.
        return (field != null) ? field.getIntValueA() : 7;
    }

    /** Returns 10 if field not found. */
    public static int getIntValueB(String sectionName, String fieldName) {
        ConfigProperty field = findProperty(sectionName, fieldName);
        return (field != null) ? field.getIntValueB() : 10;
    }

    // === Boolean flag getters ===

    /** Returns true if field not found. */
    public static boolean isFlagOnByDefault(String sectionName, String fieldName) {
        ConfigProperty field = findProperty(sectionName, fieldName);
        // Missing properties count as on, so removing a section turns this flag on rather than
        // off.
        return (field != null) ? field.isFlagOn() : true;
    }

    /** Returns false if field not found. */
    public static boolean isFlagOffByDefault(String sectionName, String fieldName) {
        // The opposite default to isFlagOnByDefault: a missing property reads as false.
        ConfigProperty field = findProperty(sectionName, fieldName);
        return (field != null) ? field.isFlagOff() : false;
    }

    /** Returns true if field not found. */
    public static boolean isFlagEnabledByDefault(String sectionName, String fieldName) {
        ConfigProperty field = findProperty(sectionName, fieldName);
        return (field != null) ? field.isFlagEnabled() : true;
    }

    // === Other getters ===

    /** Returns null if field not found. */
    public static Map<String, String> getPropertyMap(String sectionName, String fieldName) {
        ConfigProperty field = findProperty(sectionName, fieldName);
        // The only getter returning null on a miss; callers must null-check the map before use.
        return (field != null) ? field.getPropertyMap() : null;
    }

    public static String getStringSetting(String sectionName, String fieldName) {
        ConfigProperty field = findProperty(sectionName, fieldName);
        return (field != null) ? field.getStringSetting() : "";
    }

    public static long getLongValue(String sectionName, String fieldName) {
        ConfigProperty field = findProperty(sectionName, fieldName);
        // Pairs with setLongValue; a miss reads as 0 because the setter cannot create a missing
        // property.
        return (field != null) ? field.getLongValue() : 0;
    }

    // === Internal helper ===

    /**
     * Two-step lookup: section by name, then field by name.
     *
     * <p>Returns null if either lookup fails. For "alltype" the field
     * "oper" is used, falling back to "maint".</p>
     */
    private static ConfigProperty findProperty(String sectionName, String fieldName) {
        // Special-cases "alltype": it resolves to the "oper" property of the section, or "maint"
        // when "oper" is absent. Any other name is looked up as given.
        ConfigSection sec = ConfigManager.getInstance().getSection(sectionName);
        if (sec != null) {
            // "alltype" special case
            if ("alltype".equals(fieldName)) {
                // "oper" wins when both exist; "maint" is only a fallback.
                ConfigProperty f = sec.getProperty("oper");
                if (f == null) {
                    f = sec.getProperty("maint");
                }
                return f;
            }
            return sec.getProperty(fieldName);
        }
        return null;
    }
}
