package cymenia.infrastructure.utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RouteSearcher
{
    /**
     * Initialize the RouteSearch.
     * @param graphObjects The constituted GraphObjects.
     */
    @SuppressWarnings("unused")
    public RouteSearcher(Collection<GraphObject> graphObjects)
    {
        for (GraphObject go : graphObjects) {
            this.nodeMap.put(go.getId(), new GraphNode(go));
        }
    }

    /**
     * @return The GraphNode map.
     */
    @SuppressWarnings("unused")
    public Map<Integer, GraphNode> getNodeMap() {
        return nodeMap;
    }

    /**
     * Add relation between two objects in the graph (from "left" object to "right" object).
     * @param from The start object.
     * @param to The end object.
     */
    @SuppressWarnings("unused")
    public void addRelation(GraphObject from, GraphObject to) {
        // first find out the graph node of the left object
        GraphNode fromGN = this.nodeMap.get(from.getId());
        GraphNode toGN = this.nodeMap.get(to.getId());
        if (fromGN != null && toGN != null)
        {
            fromGN.addNeighbourTo(toGN);
            toGN.addNeighbourFrom(fromGN);
        }
    }

    /**
     * Get all routes between the given objects.
     * @param from The start object.
     * @param to The end object.
     * @return The routes between the given start object and end object.
     */
    @SuppressWarnings("unused")
    public List<List<GraphObject>> getRoutes(GraphObject from, GraphObject to) {
        return this.getRoutes(from, to, -1);
    }

    /**
     * Get all routes between the given objects.
     * @param from The start object.
     * @param to The end object.
     * @param maxLength The maximum expected length of returned routes.
     * @return The routes between the given start object and end object.
     */
    @SuppressWarnings("unused")
    public List<List<GraphObject>> getRoutes(GraphObject from, GraphObject to, int maxLength)
    {
        List<List<GraphObject>> routes = new ArrayList<>();
        GraphNode start = this.nodeMap.get(from.getId());
        GraphNode end = this.nodeMap.get(to.getId());
        if (start == null || end == null) {
            return routes;
        }
        List<GraphObject> route = new ArrayList<>();
        Set<GraphObject> searchedObjects = new HashSet<>();
        this.recursiveSearch(start, end, route, searchedObjects, routes, maxLength);
        return routes;
    }

    private void recursiveSearch(GraphNode currentNode, GraphNode end, List<GraphObject> route,
                                 Set<GraphObject> searchedObjects, List<List<GraphObject>> routes,
                                 int maxLength)
    {
        // copy the route & searchedObjects so that each branch keeps its own state
        List<GraphObject> currentRoute = new ArrayList<>();
        currentRoute.addAll(route);
        Set<GraphObject> currentSearchedObjects = new HashSet<>();
        currentSearchedObjects.addAll(searchedObjects);

        // exit conditions - reached the end
        if (currentNode.getGraphObject().isReachTarget(end.getGraphObject()))
        {
            currentRoute.add(currentNode.getGraphObject());
            routes.add(currentRoute);
            return;
        }
        // exit conditions - cycled
        if (currentNode.getGraphObject().isVisited(currentSearchedObjects)) {
            return;
        }
        // exit conditions - reached the maximum depth
        if (maxLength > 0 && currentRoute.size() >= maxLength) {
            return;
        }
        // exit conditions - dead end
        Set<GraphNode> toSet = currentNode.getNeighbourSetTo();
        if (toSet.size() == 0) {
            return;
        }

        // step in
        currentSearchedObjects.add(currentNode.getGraphObject());
        currentRoute.add(currentNode.getGraphObject());

        // propagate the recursive search in neighbour objects
        for (GraphNode toNode : toSet)
        {
            this.recursiveSearch(toNode, end,
                    currentRoute, currentSearchedObjects, routes, maxLength);
        }
    }

    private Map<Integer, GraphNode> nodeMap = new HashMap<>();
}
