package cymenia.infrastructure.utilities;

import java.util.Set;

import cymenia.common.IdObject;

/**
 * Graph node whose target and visited checks both go through equality, so subclasses change search
 * behaviour by how they define it.
 */
public class GraphObject extends IdObject
{
    //----------------------------------------------------------------------------------------//
    //-------------------------------Serialization management---------------------------------//
    //---------------------------------------------------------------------------------------//

    private static final long serialVersionUID = 1L;


    //--------------------------------------------------------------------------------------//
    //----------------------------------Reachness method------------------------------------//
    //--------------------------------------------------------------------------------------//

    /**
     * Determines whether a target object has been reached.
     * @param target The object to search for.
     * @return True if the input object equals to target object; otherwise false.
     */
    protected boolean isReachTarget(GraphObject target) {
        // Reaching the target is decided by equals alone, so it follows whatever identity rule
        // IdObject or a subclass defines.
        return equals(target);
    }

    /**
     * Determines whether the current GraphObject is contained by the set of visited objects.
     * @param visitedGraphObjects The set of visited GraphObjects.
     * @return True if the current GraphObject is found in the visited object set; otherwise false.
     */
    protected boolean isVisited(Set<GraphObject> visitedGraphObjects) {
        // Membership is tested with contains, which for hashed sets also needs hashCode to agree
        // with equals.
        return visitedGraphObjects.contains(this);
    }
}
