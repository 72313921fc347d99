/*
 * Checks that a route node counts as a junction type once any of its elements is a track, and not
 * when it holds only the turnout W1.
 */
package cymenia.infrastructure.mesoscopic;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;

class RouteNodeTest {
	@Test
	void junctionTypeWhenAnyElementIsATrack() {
		TestNetwork net = new TestNetwork();
		assertTrue(new RouteNode(List.of(net.w1, net.t1)).isJunctionType());
		assertFalse(new RouteNode(List.of(net.w1)).isJunctionType());
	}
}
