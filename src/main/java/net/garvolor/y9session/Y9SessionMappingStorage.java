/*
 * Maps a CAS service ticket id to an HTTP session id in Redis, so a later sign-out by that ticket
 * can delete the matching Spring Session. The Redis beans are fetched lazily from Y9Context on the
 * first add or remove. The mapping key is scoped by context path and expires after twelve hours.
 */
package net.garvolor.y9session;

import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpSession;

import net.garvolor.y9.Y9Context;
import net.garvolor.y9.Y9ThreadLocalHolder;

import org.jasig.cas.client.session.SessionMappingStorage;
import org.springframework.data.redis.core.RedisOperations;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.session.data.redis.RedisOperationsSessionRepository;
import org.springframework.util.StringUtils;

public class Y9SessionMappingStorage implements SessionMappingStorage {
	private RedisOperations<Object, Object> redisOperations;
	private RedisOperationsSessionRepository sessionRepository;
	private StringRedisTemplate stringRedisTemplate;

	@SuppressWarnings("unchecked")
	private RedisOperationsSessionRepository getSessionRepository() {
		// All three beans are fetched together, so a non-null repository means both templates are
		// set too.
		if (sessionRepository == null) {
			this.sessionRepository = Y9Context.getBean(RedisOperationsSessionRepository.class);
			this.redisOperations = (RedisOperations<Object, Object>) Y9Context.getBean("sessionRedisTemplate");
			this.stringRedisTemplate = (StringRedisTemplate) Y9Context.getBean("stringRedisTemplate");
		}
		return sessionRepository;
	}

	@Override
	public synchronized void addSessionById(String mappingId, HttpSession session) {
		getSessionRepository();
		String mappingKey = "y9SessionTicketPair:" + Y9Context.getContextPath() + ":" + mappingId;
		redisOperations.opsForValue().set(mappingKey, session.getId(), 12, TimeUnit.HOURS);

		// If a TGT is stored under this ticket, it is copied onto the session as the tgt
		// attribute.
		String tgt = stringRedisTemplate.opsForValue().get("y9CasTgtAndSt:st:" + mappingId);
		if (StringUtils.hasText(tgt)) {
			session.setAttribute("tgt", tgt);
		}
	}

	@Override
	public synchronized void removeBySessionById(String sessionId) {
		// Sessions are removed by mapping id instead.
	}

	@Override
	public synchronized HttpSession removeSessionByMappingId(String mappingId) {
		getSessionRepository();
		String mappingKey = "y9SessionTicketPair:" + Y9Context.getContextPath() + ":" + mappingId;
		String sessionId = (String) redisOperations.opsForValue().get(mappingKey);
		if (sessionId != null) {
			sessionRepository.delete(sessionId);
			redisOperations.delete(mappingKey);
		}
		Y9ThreadLocalHolder.clear();
		// Always returns null, so the caller never receives a session object to act on.
		return null;
	}
}
