/*
 * Checks that createElement builds the subtype for each type constant with its ports and links,
 * that connect makes two ports neighbours of each other, and that link and port keys find map
 * entries by value.
 */
package cymenia.infrastructure.element.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;

class InfrastructureElementTest {
	private final TestNetwork net = new TestNetwork();

	@Test
	void elementsByTypeHaveTheirPortsAndLinks() {
		assertTrue(net.t1 instanceof Track);
		assertEquals("[T1.Link:1-2, T1.Link:2-1]", net.t1.getLinks().toString());
		assertTrue(net.w1 instanceof Turnout);
		assertEquals(3, net.w1.getPorts().size());
		// A turnout links port 1 with ports 2 and 3 in both directions and has no link between 2
		// and 3; a crossing pairs ports 1 with 3 and 2 with 4.
		assertEquals("[W1.Link:1-2, W1.Link:2-1, W1.Link:1-3, W1.Link:3-1]", net.w1.getLinks().toString());
		InfrastructureElement crossing = InfrastructureElement.createElement(5, InfrastructureElement.CROSSING, "X1",
				null, net.alpha);
		assertTrue(crossing instanceof Crossing);
		assertEquals("[X1.Link:1-3, X1.Link:3-1, X1.Link:2-4, X1.Link:4-2]", crossing.getLinks().toString());
		assertSame(InfrastructureElement.asNull(),
				InfrastructureElement.createElement(6, InfrastructureElement.NOTDEFINED, "?", null, net.alpha));
		assertNull(net.t1.findLink(1, 3));
	}

	@Test
	void connectedPortsAreNeighboursOfEachOther() {
		assertEquals(net.w1.findPort(1), net.t1.findPort(2).getNeighbour());
		assertEquals(net.t1.findPort(2), net.w1.findPort(1).getNeighbour());
		// TestNetwork never connects T1's port 1.
		assertNull(net.t1.findPort(1).getNeighbour());
		// Both lists follow the order in which the links were added.
		assertEquals(List.of(net.w1(1, 2), net.w1(1, 3)), net.w1.getLinksStartFrom(net.w1.findPort(1)));
		assertEquals(List.of(net.w1(2, 1), net.w1(3, 1)), net.w1.getLinksEndTo(net.w1.findPort(1)));
	}

	@Test
	void keysOfLinksAndPortsServeAMapByValue() {
		Map<LinkKey, Link> links = new HashMap<>();
		links.put(net.w1(1, 3).getLinkKey(), net.w1(1, 3));
		Map<PortKey, Port> ports = new HashMap<>();
		ports.put(net.t2.findPort(2).getPortKey(), net.t2.findPort(2));
		// W1's id is 2 and T2's is 3; the key 2, 3, 1 names the opposite direction and finds
		// nothing.
		assertSame(net.w1(1, 3), links.get(new LinkKey(2, 1, 3)));
		assertNull(links.get(new LinkKey(2, 3, 1)));
		assertSame(net.t2.findPort(2), ports.get(new PortKey(3, 2)));
	}
}
