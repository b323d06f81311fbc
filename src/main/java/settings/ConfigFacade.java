package settings;

import config.ConfigEntry;
import config.ConfigManager;
import config.ConfigProperty;
import config.ConfigSection;

/**
 * ConfigFacade — thin wrapper around ConfigManager.
 *
 * All methods perform a two-step lookup: section → property.
 * Returns safe defaults when section or property is not found,
 * so callers never need to null-check the result.
 *
 * <p>Reads from the ConfigManager singleton.</p>
 */
public abstract class ConfigFacade {

    // === Scalar field accessors ===

    /** Get a property entry's value string. */
    public static String getEntryValue(String sectionName, String propName) {
        // A missing section or property yields an empty string, so callers cannot tell "absent"
        // from a stored empty value.
        ConfigEntry prop = findEntry(sectionName, propName);
        return (prop != null) ? prop.getValue() : "";
    }

    /** Get a property entry's alias string. */
    public static String getEntryAlias(String sectionName, String propName) {
        ConfigEntry prop = findEntry(sectionName, propName);
        return (prop != null) ? prop.getAlias() : "";
    }

    /** Get a property entry's unit string. */
    public static String getEntryUnit(String sectionName, String propName) {
        ConfigEntry prop = findEntry(sectionName, propName);
        return (prop != null) ? prop.getUnit() : "";
    }

    /** Get a property entry's label string. */
    public static String getEntryLabel(String sectionName, String propName) {
        ConfigEntry prop = findEntry(sectionName, propName);
        return (prop != null) ? prop.getLabel() : "";
    }

    // === Boolean flag accessors ===

    /** True if the property is enabled; false if it is not found. */
    public static boolean isPropertyEnabled(String sectionName, String propName) {
        // Unlike the other accessors, this reads the flag from the property itself, not from its
        // entry.
        ConfigSection entry = ConfigManager.getInstance().getSection(sectionName);
        if (entry != null) {
            ConfigProperty field = entry.getProperty(propName);
            if (field != null) {
                return field.isEnabled();
            }
        }
        // Either lookup failing lands here, so false covers both a missing section and a missing
        // property.
        return false;
    }

    /** True if the property is allowed; false if it is not found. */
    public static boolean isPropertyAllowed(String sectionName, String propName) {
        ConfigSection sec = ConfigManager.getInstance().getSection(sectionName);
        if (sec != null) {
            ConfigProperty prop = sec.getProperty(propName);
            if (prop != null) {
                return prop.isAllowed();
            }
        }
        return false;
    }

    // === Entry flag accessors (false if not found) ===

    public static boolean hasEntryFlagA(String sectionName, String propName) {
        // Short-circuit keeps hasFlagA from running on a missing entry; every flag accessor here
        // reports false when the lookup fails.
        ConfigEntry field = findEntry(sectionName, propName);
        return field != null && field.hasFlagA();
    }

    public static boolean hasEntryFlagB(String sectionName, String propName) {
        ConfigEntry prop = findEntry(sectionName, propName);
        return prop != null && prop.hasFlagB();
    }

    public static boolean hasEntryFlagC(String sectionName, String propName) {
        ConfigEntry field = findEntry(sectionName, propName);
        return field != null && field.hasFlagC();
    }

    public static boolean hasEntryFlagD(String sectionName, String propName) {
        ConfigEntry entry = findEntry(sectionName, propName);
        return entry != null && entry.hasFlagD();
    }

    // === Internal helpers ===

    /**
     * Two-step lookup: section by name, then property by name.
     * Returns null if either lookup fails.
     */
    private static ConfigEntry findEntry(String sectionName, String propName) {
        // Reads the ConfigManager singleton on every call, so results follow later changes to its
        // sections.
        ConfigSection sec = ConfigManager.getInstance().getSection(sectionName);
        if (sec != null) {
            ConfigProperty prop = sec.getProperty(propName);
            if (prop != null) {
                // Returns the property's entry as given; it can be null even when the property
                // exists, which callers treat like a missing property.
                return prop.getEntry();
            }
        }
        return null;
    }
}
