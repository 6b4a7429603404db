/*
 * Gives each thread its own lazily created string-keyed map. Calling clear drops it, so the next
 * get starts empty.
 */
package net.garvolor.y9;

import java.util.HashMap;
import java.util.Map;

public class Y9ThreadLocalHolder {
	private static final ThreadLocal<Map<String, Object>> VALUES = ThreadLocal.withInitial(HashMap::new);

	public static Map<String, Object> getValues() {
		return VALUES.get();
	}

	public static void clear() {
		VALUES.remove();
	}
}
