/*
 * Holds interlocking timing durations, each defaulting to a fixed number of seconds unless the
 * full constructor or a setter replaces it. Two derived totals add selected fields, so changing a
 * field shifts whichever total includes it. The routeSetWithJunction, GSMRTransfer and GSMR_SCI
 * values feed neither total.
 */
package cymenia.infrastructure.interlocking.dto;

import cymenia.units.Duration;

public class InterlockingSetting {

	/**
	 * Keeps every default from the field initializers.
	 */
	public InterlockingSetting() {
	}

	/**
	 * Field initializers run before this body, so each argument, null included, replaces its
	 * default.
	 */
	public InterlockingSetting(Duration routeRelease, Duration routeSetWithJunction, Duration routeSetWithoutJunction,
			Duration transferIL_RBC, Duration rBCProcess, Duration gSMRTransfer, Duration gSMR_SCI,
			Duration oBU_Reaction) {
		this.routeRelease = routeRelease;
		this.routeSetWithJunction = routeSetWithJunction;
		this.routeSetWithoutJunction = routeSetWithoutJunction;
		this.transferIL_RBC = transferIL_RBC;
		RBCProcess = rBCProcess;
		GSMRTransfer = gSMRTransfer;
		GSMR_SCI = gSMR_SCI;
		OBU_Reaction = oBU_Reaction;
	}

	private Duration routeRelease = Duration.fromTotalSecond(3.0);

	private Duration routeSetWithJunction = Duration.fromTotalSecond(13.0);

	private Duration routeSetWithoutJunction = Duration.fromTotalSecond(8.0);

	private Duration transferIL_RBC = Duration.fromTotalSecond(0.5);

	private Duration RBCProcess = Duration.fromTotalSecond(0.5);

	private Duration GSMRTransfer = Duration.fromTotalSecond(0.8);

	private Duration GSMR_SCI = Duration.fromTotalSecond(1.0);

	private Duration OBU_Reaction = Duration.fromTotalSecond(1.5);

	/**
	 * Getters and setters pass values straight through without checks, so a null stored here only
	 * surfaces when a derived total reads that field.
	 */
	public Duration getRouteRelease() {
		return routeRelease;
	}

	public void setRouteRelease(Duration routeRelease) {
		this.routeRelease = routeRelease;
	}

	public Duration getRouteSetWithJunction() {
		return routeSetWithJunction;
	}

	public void setRouteSetWithJunction(Duration routeSetWithJunction) {
		this.routeSetWithJunction = routeSetWithJunction;
	}

	public Duration getRouteSetWithoutJunction() {
		return routeSetWithoutJunction;
	}

	public void setRouteSetWithoutJunction(Duration routeSetWithoutJunction) {
		this.routeSetWithoutJunction = routeSetWithoutJunction;
	}

	public Duration getTransferIL_RBC() {
		return transferIL_RBC;
	}

	public void setTransferIL_RBC(Duration transferIL_RBC) {
		this.transferIL_RBC = transferIL_RBC;
	}

	public Duration getRBCProcess() {
		return RBCProcess;
	}

	public void setRBCProcess(Duration rBCProcess) {
		RBCProcess = rBCProcess;
	}

	public Duration getGSMRTransfer() {
		return GSMRTransfer;
	}

	public void setGSMRTransfer(Duration gSMRTransfer) {
		GSMRTransfer = gSMRTransfer;
	}

	public Duration getGSMR_SCI() {
		return GSMR_SCI;
	}

	public void setGSMR_SCI(Duration gSMR_SCI) {
		GSMR_SCI = gSMR_SCI;
	}

	public Duration getOBU_Reaction() {
		return OBU_Reaction;
	}

	public void setOBU_Reaction(Duration oBU_Reaction) {
		OBU_Reaction = oBU_Reaction;
	}

	/**
	 * Adds routeSetWithoutJunction, transferIL_RBC, RBCProcess and OBU_Reaction. With the defaults
	 * this is 8 + 0.5 + 0.5 + 1.5 = 10.5 s. A null among them throws NullPointerException.
	 */
	public Duration getBeforeDuration() {
		double totalSeconds = 0;
		totalSeconds += this.routeSetWithoutJunction.getTotalSeconds();
		totalSeconds += this.transferIL_RBC.getTotalSeconds();
		totalSeconds += this.RBCProcess.getTotalSeconds();
		totalSeconds += this.OBU_Reaction.getTotalSeconds();
		return Duration.fromTotalSecond(totalSeconds);
	}

	/**
	 * Adds routeRelease, transferIL_RBC and RBCProcess. With the defaults this is 3 + 0.5 + 0.5 =
	 * 4.0 s.
	 */
	public Duration getAfterDuration() {
		double totalSeconds = 0;
		totalSeconds += this.getRouteRelease().getTotalSeconds();
		totalSeconds += this.transferIL_RBC.getTotalSeconds();
		totalSeconds += this.RBCProcess.getTotalSeconds();
		return Duration.fromTotalSecond(totalSeconds);
	}
}
