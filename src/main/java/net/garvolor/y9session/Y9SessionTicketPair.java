/*
 * Redis-stored record that links a service ticket to a session id and a creation time. Several
 * records may share one ticket.
 */
package net.garvolor.y9session;

import java.util.Date;

import org.springframework.data.annotation.Id;
import org.springframework.data.redis.core.RedisHash;
import org.springframework.data.redis.core.index.Indexed;

@RedisHash
public class Y9SessionTicketPair {
	@Id
	private String id;
	/**
	 * The index lets repository queries find records by ticket instead of only by id.
	 */
	@Indexed
	private String ticket;
	private String sessionId;
	private Date createTime;

	public Y9SessionTicketPair(String id, String ticket, String sessionId, Date createTime) {
		this.id = id;
		this.ticket = ticket;
		this.sessionId = sessionId;
		this.createTime = createTime;
	}

	public String getSessionId() {
		return sessionId;
	}

	public Date getCreateTime() {
		return createTime;
	}
}
