/*
 * Integration tests against Redis. One logs in with two tickets through MockMvc, then expects a
 * CAS logout request to remove the session, its pair key and this thread's holder values. The
 * other saves ticket pairs and checks lookup by ticket and sorting by creation time.
 */
package net.garvolor.y9session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import java.util.Date;
import java.util.List;

import net.garvolor.y9.Y9ThreadLocalHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.session.Session;
import org.springframework.session.SessionRepository;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = Y9SessionExample.class)
@AutoConfigureMockMvc
public class Y9SessionTest {
	@Autowired
	private MockMvc mvc;
	@Autowired
	private StringRedisTemplate redis;
	@Autowired
	private SessionRepository<? extends Session> sessions;
	@Autowired
	private Y9SessionTicketPairRepository pairs;

	/**
	 * Sends the ticket as a query parameter and returns the SESSION cookie value. It fails with a
	 * null pointer if the response sets no such cookie.
	 */
	private String login(String ticket) throws Exception {
		return mvc.perform(get("/?ticket=" + ticket)).andReturn().getResponse().getCookie("SESSION").getValue();
	}

	@Test
	public void loginAndLogout() throws Exception {
		// ST-1 gets a stored TGT and ST-2's key is deleted, so only session1 should carry a tgt
		// attribute.
		redis.opsForValue().set("y9CasTgtAndSt:st:ST-1", "TGT-1");
		redis.delete("y9CasTgtAndSt:st:ST-2");
		String session1 = login("ST-1");
		String session2 = login("ST-2");
		assertEquals("TGT-1", sessions.getSession(session1).getAttribute("tgt"));
		assertNull(sessions.getSession(session2).getAttribute("tgt"));

		// Seeds this thread's map so the final check shows the logout request cleared it. MockMvc
		// runs the request on the test thread.
		Y9ThreadLocalHolder.getValues().put("user", "u1");
		mvc.perform(post("/").param("logoutRequest", "<LogoutRequest><SessionIndex>ST-1</SessionIndex></LogoutRequest>"));
		assertNull(sessions.getSession(session1));
		assertFalse(redis.hasKey("y9SessionTicketPair::ST-1"));
		assertTrue(Y9ThreadLocalHolder.getValues().isEmpty());
	}

	@Test
	public void findAndSort() {
		pairs.save(new Y9SessionTicketPair("pair-1", "ST-9", "older", new Date(1000)));
		pairs.save(new Y9SessionTicketPair("pair-2", "ST-9", "newer", new Date(2000)));
		List<Y9SessionTicketPair> found = pairs.findByTicket("ST-9");
		assertEquals(2, found.size());
		// With false the newest pair comes first, so 2000 sorts before 1000; with true the order
		// is 1000, then 2000.
		found.sort(new CompareCreateTime(false));
		assertEquals("newer", found.get(0).getSessionId());
		found.sort(new CompareCreateTime(true));
		assertEquals("older", found.get(0).getSessionId());
		assertTrue(pairs.findByTicket("ST-0").isEmpty());
	}
}
