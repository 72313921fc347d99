package cymenia.infrastructure.utilities;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A node of the RouteSearcher's graph, holding a GraphObject and its neighbours
 * in both directions.
 */
public class GraphNode
{
    /**
     * @param graphObject The object that the node holds.
     */
    public GraphNode(GraphObject graphObject)
    {
        this.graphObject = graphObject;
    }

    /**
     * @return The object that the node holds.
     */
    public GraphObject getGraphObject() {
        return graphObject;
    }

    /**
     * @param node The node that can be reached from this node.
     */
    public void addNeighbourTo(GraphNode node) {
        this.neighbourSetTo.add(node);
    }

    /**
     * @param node The node from which this node can be reached.
     */
    public void addNeighbourFrom(GraphNode node) {
        this.neighbourSetFrom.add(node);
    }

    /**
     * @return The nodes that can be reached from this node.
     */
    public Set<GraphNode> getNeighbourSetTo() {
        return neighbourSetTo;
    }

    private GraphObject graphObject;
    private Set<GraphNode> neighbourSetTo = new LinkedHashSet<>();
    private Set<GraphNode> neighbourSetFrom = new LinkedHashSet<>();
}
