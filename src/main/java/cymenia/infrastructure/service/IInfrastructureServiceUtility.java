/*
 * One access point that hands out the five infrastructure service interfaces, one getter for each.
 */
package cymenia.infrastructure.service;

public interface IInfrastructureServiceUtility {

	IInfrastructureElementService getInfrastructureElementService();

	ILineService getLineService();

	INetworkService getNetworkService();

	ISignallingService getSignallingService();

	IOperationalPointService getOperationalPointService();

}
