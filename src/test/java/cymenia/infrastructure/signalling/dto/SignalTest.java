/*
 * Checks the AbstractSignal factories and the links between signal objects. A type code picks the
 * subclass and its starting aspect, and an unknown code gives NOTDEFINED instead of an exception.
 * Each type accepts only its own group of aspects. Main, distant and combination signals and
 * signal releasing points are linked from either side and unlinked in both directions. Every
 * signal here is created at the same position, 90 along t1 in the 1 to 2 direction.
 */
package cymenia.infrastructure.signalling.dto;

import static cymenia.infrastructure.TestNetwork.pos;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import cymenia.infrastructure.TestNetwork;
import cymenia.infrastructure.element.dto.RelativePosition;

class SignalTest {
	private final TestNetwork net = new TestNetwork();
	private final RelativePosition position = pos(net.t1(1, 2), 90);

	private AbstractSignal signal(int id, int type) {
		return AbstractSignal.createSignal(id, position, type);
	}

	@Test
	void eachTypeFromBothFormsWithItsStartingAspect() {
		assertTrue(signal(1, AbstractSignal.MAINSIGNAL) instanceof MainSignal);
		assertEquals(Aspect.Hp0, signal(1, AbstractSignal.MAINSIGNAL).getAspect());
		assertEquals(Aspect.Vr0, signal(2, AbstractSignal.DISTANTSIGNAL).getAspect());
		assertTrue(signal(3, AbstractSignal.COMBINATIONSIGNAL) instanceof CombinationSignal);
		assertTrue(signal(4, AbstractSignal.SHUNTINGSIGNAL) instanceof IShuntingSignal);
		// An unknown type code such as 9 is accepted and yields a signal of type NOTDEFINED, for
		// both the single-position and the list form.
		assertEquals(AbstractSignal.NOTDEFINED, signal(5, 9).getType());
		// The list form keeps every position it is given, here the same link seen in each
		// direction.
		AbstractSignal fromList = AbstractSignal.createSignal(6, List.of(position, pos(net.t1(2, 1), 10)),
				AbstractSignal.DISTANTSIGNAL);
		assertTrue(fromList instanceof DistantSignal);
		assertEquals(2, fromList.getPositions().size());
		assertEquals(AbstractSignal.NOTDEFINED, AbstractSignal.createSignal(7, List.of(position), 9).getType());
	}

	@Test
	void createRefusesNoPosition() {
		// A null position, the RelativePosition.asNull() placeholder and an empty list are all
		// refused with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> AbstractSignal.createSignal(1, (RelativePosition) null,
				AbstractSignal.MAINSIGNAL));
		assertThrows(IllegalArgumentException.class, () -> AbstractSignal.createSignal(1, RelativePosition.asNull(),
				AbstractSignal.MAINSIGNAL));
		assertThrows(IllegalArgumentException.class, () -> AbstractSignal.createSignal(1, List.of(),
				AbstractSignal.MAINSIGNAL));
	}

	@Test
	void onlyAllowedAspectsAreSet() {
		AbstractSignal main = signal(1, AbstractSignal.MAINSIGNAL);
		main.setAspect(Aspect.Hp1);
		assertEquals(Aspect.Hp1, main.getAspect());
		// Aspects outside a type's own group are refused: Vr1 on a main signal, Hp1 on a
		// combination signal and Ks1 on a shunting signal.
		assertThrows(IllegalArgumentException.class, () -> main.setAspect(Aspect.Vr1));
		AbstractSignal combination = signal(2, AbstractSignal.COMBINATIONSIGNAL);
		combination.setAspect(Aspect.Ks2);
		assertThrows(IllegalArgumentException.class, () -> combination.setAspect(Aspect.Hp1));
		AbstractSignal shunting = signal(3, AbstractSignal.SHUNTINGSIGNAL);
		shunting.setAspect(Aspect.Sh1);
		assertThrows(IllegalArgumentException.class, () -> shunting.setAspect(Aspect.Ks1));
	}

	@Test
	void mainAndDistantSignalsAreLinkedBothWays() {
		MainSignal main = (MainSignal) signal(1, AbstractSignal.MAINSIGNAL);
		DistantSignal distant = (DistantSignal) signal(2, AbstractSignal.DISTANTSIGNAL);
		CombinationSignal combination = (CombinationSignal) signal(3, AbstractSignal.COMBINATIONSIGNAL);
		// Linking from the distant side is enough for the main signal to list the distant signal
		// too.
		distant.insertMainSignal(main);
		assertEquals(List.of(distant), List.copyOf(main.getDistantSignals()));
		// The combination signal takes both roles at once, as a distant signal of main and as a
		// main signal of distant. The lists keep insertion order.
		combination.insertMainSignal(main);
		combination.insertDistantSignal(distant);
		assertEquals(List.of(distant, combination), List.copyOf(main.getDistantSignals()));
		assertEquals(List.of(main, combination), List.copyOf(distant.getMainSignals()));
		// Removing from either end drops the link on both objects, as the next check on the
		// distant side shows.
		main.removeDistantSignal(distant);
		assertFalse(distant.getMainSignals().contains(main));
		combination.removeDistantSignal(distant);
		combination.removeMainSignal(main);
		assertTrue(distant.getMainSignals().isEmpty());
		assertTrue(main.getDistantSignals().isEmpty());
	}

	@Test
	void signalReleasingPointsAreLinkedBothWays() {
		MainSignal main = (MainSignal) signal(1, AbstractSignal.MAINSIGNAL);
		CombinationSignal combination = (CombinationSignal) signal(2, AbstractSignal.COMBINATIONSIGNAL);
		SignalReleasingPoint point = SignalReleasingPoint.createSignalReleasingPoint(3, List.of(pos(net.w1(1, 3), 10)));
		// Linking one release point from the main side and one from the point's side works either
		// way. The combination signal counts as a main signal here.
		main.insertSignalReleasingPoint(point);
		point.insertMainSignal(combination);
		assertEquals(List.of(main, combination), List.copyOf(point.getMainSignals()));
		assertTrue(combination.getSignalReleasingPoint().contains(point));
		point.removeMainSignal(main);
		combination.removeSignalReleasingPoint(point);
		assertTrue(main.getSignalReleasingPoint().isEmpty());
		assertTrue(point.getMainSignals().isEmpty());
	}

	@Test
	void bufferStopSignalIsValidInItsOwnDirectionOnly() {
		MainSignal main = (MainSignal) signal(1, AbstractSignal.MAINSIGNAL);
		// Without the buffer-stop flag, the signal also resolves on the reverse link: 90 along t1
		// in one direction is 10 along it in the other.
		assertEquals(pos(net.t1(2, 1), 10), main.getPosition(net.t1(2, 1)));
		// After setPrellbock, the signal has a position only in its own direction, and the reverse
		// lookup gives null.
		main.setPrellbock();
		assertTrue(main.isPrellbock());
		assertNull(main.getPosition(net.t1(2, 1)));
		assertEquals(position, main.getPosition(net.t1(1, 2)));
	}

	@Test
	void olderSignalFactoryMakesTheSameSignals() {
		// The Signal factory and its constants produce the same subclasses and the same NOTDEFINED
		// fallback. Its int-type result is cast to Signal to read getType.
		assertTrue(Signal.createSignal(1, position, Signal.MAINSIGNAL) instanceof MainSignal);
		assertTrue(Signal.createSignal(2, List.of(position), Signal.SHUNTINGSIGNAL) instanceof ShuntingSignal);
		assertEquals(Signal.NOTDEFINED, ((Signal) Signal.createSignal(3, position, 9)).getType());
		assertThrows(IllegalArgumentException.class, () -> Signal.createSignal(4, RelativePosition.asNull(),
				Signal.MAINSIGNAL));
	}
}
