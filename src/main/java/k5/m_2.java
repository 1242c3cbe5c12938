package k5;

import java.util.Arrays;

/** Where a transport event goes (datatransport's TransportContext): backend name, extras and priority. */
public final class m_2 {
    private final String backendName;
    private final byte[] extras;
    private final h5.d_2 priority;

    public m_2(String backendName, byte[] extras, h5.d_2 priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String b() {
        return backendName;
    }

    public byte[] c() {
        return extras;
    }

    /** The priority of this context. */
    public h5.d_2 d() {
        return priority;
    }

    /** The same backend and extras with another priority. */
    public m_2 e(h5.d_2 priority) {
        return new m_2(backendName, extras, priority);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof m_2)) {
            return false;
        }
        m_2 other = (m_2) o;
        return backendName.equals(other.backendName) && Arrays.equals(extras, other.extras) && priority == other.priority;
    }

    @Override
    public int hashCode() {
        return (backendName.hashCode() * 31 + Arrays.hashCode(extras)) * 31 + priority.hashCode();
    }

    @Override
    public String toString() {
        return "TransportContext(" + backendName + ", " + priority + ")";
    }
}
