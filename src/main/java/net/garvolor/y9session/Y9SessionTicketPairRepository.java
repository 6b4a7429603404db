/*
 * Spring Data store of Y9SessionTicketPair records keyed by String id, adding lookup by ticket.
 */
package net.garvolor.y9session;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface Y9SessionTicketPairRepository extends PagingAndSortingRepository<Y9SessionTicketPair, String> {

	List<Y9SessionTicketPair> findByTicket(String ticket);

}
