// Stand-in for Google Fit's Field: a named value of a data type with its format.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final int FORMAT_INT = 1, FORMAT_FLOAT = 2;

    public static final Field FIELD_STEPS = new Field("steps", FORMAT_INT);
    static final Field AVERAGE = new Field("average", FORMAT_FLOAT);
    static final Field MAX = new Field("max", FORMAT_FLOAT);
    static final Field MIN = new Field("min", FORMAT_FLOAT);

    public final String name;
    final int format;

    private Field(String name, int format) {
        this.name = name;
        this.format = format;
    }

    @Override
    public String toString() {
        return name;
    }
}
