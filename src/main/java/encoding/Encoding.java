/*
 * Wraps an encoding name as a value. The of method rejects null, and equals and hashCode both
 * follow the name, so two instances built from the same string match as map keys.
 */
package encoding;

/** The name of a stored event payload's encoding (such as "proto" or "json"). */
public final class Encoding {
    public final String name;

    private Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        if (name == null) {
            throw new NullPointerException("Encoding name is null");
        }
        return new Encoding(name);
    }

    @Override
    public boolean equals(Object other) {
        // The comparison is case-sensitive, so "JSON" and "json" are different encodings.
        return other instanceof Encoding && ((Encoding) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
