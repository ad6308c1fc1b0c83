// Host stand-in.
package kd.bos.orm.query;

public class QFilter {
    final String text;

    public QFilter(String property, String cp, Object value) { this.text = property + " " + cp + " " + value; }
    @Override
    public String toString() { return text; }
}
