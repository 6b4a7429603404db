/*
 * Spring Boot test application that keeps HTTP sessions in Redis and exposes Y9Context as a bean.
 * It also registers the CAS single sign-out filter, backed by Y9SessionMappingStorage.
 */
package net.garvolor.y9session;

import net.garvolor.y9.Y9Context;

import org.jasig.cas.client.session.SingleSignOutFilter;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.session.data.redis.config.annotation.web.http.EnableRedisHttpSession;

@SpringBootApplication
@EnableRedisHttpSession
public class Y9SessionExample {

	/**
	 * Registering this bean is what fills Y9Context's static context, so static bean lookups work.
	 */
	@Bean
	public Y9Context y9Context() {
		return new Y9Context();
	}

	@Bean
	public FilterRegistrationBean singleSignOutFilter() {
		SingleSignOutFilter filter = new SingleSignOutFilter();
		filter.setSessionMappingStorage(new Y9SessionMappingStorage());
		return new FilterRegistrationBean(filter);
	}

	public static void main(String[] args) {
		SpringApplication.run(Y9SessionExample.class, args);
	}
}
