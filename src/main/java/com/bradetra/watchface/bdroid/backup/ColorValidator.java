package com.bradetra.watchface.bdroid.backup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks a typed colour: "#" followed by six hex digits (#RRGGBB).
 */
public class ColorValidator {

    private static final String HEX_PATTERN = "^#[0-9A-Fa-f]{6}$";

    public Pattern pattern;
    public Matcher matcher;

    public ColorValidator() {
        pattern = Pattern.compile(HEX_PATTERN);
    }
}
