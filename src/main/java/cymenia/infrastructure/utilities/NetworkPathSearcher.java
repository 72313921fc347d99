package cymenia.infrastructure.utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.Port;
import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.path.dto.LinkEdge;
import cymenia.infrastructure.path.dto.LinkPath;

public class NetworkPathSearcher
{
    //--------------------------------------------------------------------------------------//
    //----------------------------Constructors & initialization-----------------------------//
    //--------------------------------------------------------------------------------------//

    /**
     * Factory method to get the NetworkPathSearcher object.
     * @param elements Available InfrastructureElements.
     * @return A new NetworkPathSearcher object.
     */
    public static NetworkPathSearcher getInstance(Collection<InfrastructureElement> elements)
    {
        return new NetworkPathSearcher(elements);
    }

    /**
     * The Private Constructor of NetworkPathSearcher.
     * @param elements Available InfrastructureElements.
     */
    private NetworkPathSearcher(Collection<InfrastructureElement> elements)
    {
        this.elements = elements;
    }

    /**
     * initialize the PathSearcher.
     */
    private void initialize()
    {
        List<Link> links = new ArrayList<>();
        for (InfrastructureElement element : this.elements) {
            links.addAll(element.getLinks());
        }
        Map<Link, Map<Link, Double>> distanceMatrix = new HashMap<>();
        for (Link link : links)
        {
            Map<Link, Double> neighborMap = new HashMap<>();
            Port neighborPort = link.getEndPort().getNeighbour();
            if (neighborPort != null) {
                Collection<Link> neighborLinks =
                        neighborPort.getInfrastructureElement().getLinksStartFrom(neighborPort);
                double distanceInMeter = link.getTotalLength().getMeter();
                for (Link neighborLink : neighborLinks) {
                    neighborMap.put(neighborLink, distanceInMeter);
                }
            }
            distanceMatrix.put(link, neighborMap);
        }
        this.pathSearcher = new PathSearcher<>(distanceMatrix);
    }

    //----------------------------------------------------------------------------------//
    //-----------------------------------Public Method----------------------------------//
    //----------------------------------------------------------------------------------//
    /**
     * Search the shortest path between the given 2 positions, ignoring the switches' blockade.
     * @param src The relative position of the source position.
     * @param dst The relative position of the destination position.
     * @return The shortest LinkPath if found; otherwise an empty LinkPath is returned.
     */
    public LinkPath searchShortestPath(RelativePosition src, RelativePosition dst)
    {
        // if src & dst are on the same Link
        if (src.getLink().equals(dst.getLink()) &&
                src.getDistance().getMeter() < dst.getDistance().getMeter()) {
            List<LinkEdge> linkEdges = new ArrayList<>();
            linkEdges.add(LinkEdge.create(src.getLink(), src.getDistance(), dst.getDistance()));
            return LinkPath.create(linkEdges);
        }
        // check & lazy initialization
        if (this.pathSearcher == null) {
            this.initialize();
        }
        List<Link> linkPath = this.pathSearcher.dijkstra(src.getLink(), dst.getLink());
        if (linkPath == null || linkPath.size() < 2) {
            return LinkPath.createEmpty();
        }
        List<LinkEdge> linkEdges = new ArrayList<>();
        linkEdges.add(LinkEdge.createFromStart(src.getLink(), src.getDistance()));
        for (int i=1; i<linkPath.size()-1; ++i) {
            linkEdges.add(LinkEdge.create(linkPath.get(i)));
        }
        linkEdges.add(LinkEdge.createToEnd(dst.getLink(), dst.getDistance()));
        return LinkPath.create(linkEdges);
    }

    //--------------------------------------------------------------------------------------//
    //----------------------------------Class attributes------------------------------------//
    //--------------------------------------------------------------------------------------//

    private PathSearcher<Link> pathSearcher = null;
    private Collection<InfrastructureElement> elements;
}
