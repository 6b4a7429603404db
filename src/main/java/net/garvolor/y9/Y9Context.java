/*
 * Makes the Spring application context reachable through static lookups. Spring stores it here
 * when this class is registered as a bean.
 */
package net.garvolor.y9;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class Y9Context implements ApplicationContextAware {
	private static ApplicationContext applicationContext;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		Y9Context.applicationContext = applicationContext;
	}

	/**
	 * Any lookup made before Spring sets the context fails with a null pointer.
	 */
	public static <T> T getBean(Class<T> requiredType) {
		return applicationContext.getBean(requiredType);
	}

	public static Object getBean(String name) {
		return applicationContext.getBean(name);
	}

	public static String getContextPath() {
		return applicationContext.getApplicationName();
	}
}
