// Host stand-in.
package kd.bos.util;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
