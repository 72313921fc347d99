package cymenia.infrastructure.utilities;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Searches paths over a matrix of row node to column node to edge length, where a missing column
 * means no edge. All searches read only the active matrix.
 */
public class PathSearcher<T>
{
    //--------------------------------------------------------------------------------------//
    //-----------------------------Constructor & Initialization-----------------------------//
    //--------------------------------------------------------------------------------------//

    /**
     * Initialize the Path searcher with the distance matrix.
     * @param distanceMatrix The distance matrix.
     */
    @SuppressWarnings("unused")
    public PathSearcher(Map<T, Map<T, Double>> distanceMatrix)
    {
        if (distanceMatrix == null) {
            throw new IllegalArgumentException("The distance matrix can't be null!");
        }
        // The caller's map is kept by reference, so updateStaticMatrix writes into it and outside
        // changes show up at the next reset.
        this.staticMatrix = distanceMatrix;
        this.activeMatrix = new HashMap<>();
        this.resetActiveMatrix();
    }

    /**
     * Reset the active matrix to the content of the static matrix.
     */
    public void resetActiveMatrix()
    {
        if (this.activeMatrix == null || this.staticMatrix == null) {
            return;
        }
        this.activeMatrix.clear();
        // copy each row so that changes to the active matrix stay out of the static matrix
        for (Map.Entry<T, Map<T, Double>> row : this.staticMatrix.entrySet()) {
            this.activeMatrix.put(row.getKey(), row.getValue() == null ? null : new HashMap<>(row.getValue()));
        }
    }

    /**
     * Update the static distance matrix with the new value.
     * @param row The row index.
     * @param column The column index.
     * @param distance The distance value.
     */
    @SuppressWarnings("unused")
    public void updateStaticMatrix(T row, T column, double distance)
    {
        // The row must already exist. The active matrix keeps its old value until
        // resetActiveMatrix copies the rows again.
        this.staticMatrix.get(row).put(column, distance);
    }

    /**
     * Update the active distance matrix with the new value (will not modify the static matrix).
     * @param row The row index.
     * @param column The column index.
     * @param distance The distance value. The MAX_VALUE is used to indicate unreachable.
     */
    @SuppressWarnings("unused")
    public void updateActiveMatrix(T row, T column, double distance)
    {
        // Double.MAX_VALUE, positive infinity and NaN all fail this test, so each one removes the
        // edge instead of storing it.
        if (distance < Double.MAX_VALUE) {
            this.activeMatrix.get(row).put(column, distance);
        }
        else {
            this.activeMatrix.get(row).remove(column);
        }
    }

    /**
     * Disconnect the outbound connections of the node in the active matrix.
     * Note, the static matrix will not be modified.
     * @param row The specified row index.
     */
    @SuppressWarnings("unused")
    public void disableOutboundConnection(T row)
    {
        // Only edges leaving the node are removed; edges into it from other rows remain.
        this.activeMatrix.get(row).clear();
    }

    /**
     * Search all paths using depth-first-search algorithm.
     * @param src The source node.
     * @param dst The destination node.
     * @return All the paths from source point to the destination point.
     */
    @SuppressWarnings("unused")
    public Collection<T[]> searchAllPathsWithDFS(T src, T dst)
    {
        Map<T, Boolean> visitedMark = new HashMap<>();
        List<T[]> paths = new ArrayList<>();
        List<T> path = new ArrayList<>();
        path.add(src);
        // Marking the source keeps it off every later step, so all paths are simple. When src
        // equals dst, the single path [src] is returned.
        visitedMark.put(src, true);
        this.recursiveSearchWithDFS(src, dst, path, paths, visitedMark);
        return Collections.unmodifiableCollection(paths);
    }

    /**
     * Recursively search the paths using depth-first-search algorithm.
     * @param currentNode The current traversed node.
     * @param dstNode The destination node.
     * @param path The route locates of current traversal.
     * @param paths The collection of paths.
     * @param visitedMark The visited map.
     */
    @SuppressWarnings("unchecked")
    private void recursiveSearchWithDFS(T currentNode, T dstNode, List<T> path, List<T[]> paths,
                                        Map<T, Boolean> visitedMark)
    {
        // Reaching dst ends this branch, so no returned path passes through dst and continues.
        if (currentNode.equals(dstNode)) {
            // the array takes the most specific class that all nodes share
            Class<?> type = path.get(0).getClass();
            for (T node : path) {
                // Walks up the superclass chain until the type holds every node; Integer and
                // Double give Number. It stops at Object at worst, and nodes must be non-null.
                while (!type.isInstance(node)) {
                    type = type.getSuperclass();
                }
            }
            T[] nodeArray = path.toArray((T[]) Array.newInstance(type, path.size()));
            paths.add(nodeArray);
        }
        else {
            // Every neighbour must also be a row key of the active matrix, since its row is read
            // when the search steps onto it.
            for (T node : this.activeMatrix.get(currentNode).keySet()) {
                if (!visitedMark.containsKey(node)) {
                    visitedMark.put(node, true);
                    path.add(node);
                    this.recursiveSearchWithDFS(node, dstNode, path, paths, visitedMark);
                    // Undoing the mark and the last path entry lets sibling branches pass through
                    // this node again.
                    visitedMark.remove(node);
                    path.remove(path.size()-1);
                }
            }
        }
    }

    /**
     * Get the path length.
     * @param path The specified path.
     * @return The lengths of the path.
     */
    @SuppressWarnings("unused")
    public double getPathLength(T[] path)
    {
        double length = 0.0;
        for (int i=1; i < path.length; ++i) {
            T startNode = path[i-1];
            T endNode = path[i];
            // Each consecutive pair must have an edge in the active matrix, or the missing value
            // fails on unboxing. A path of zero or one node has length 0.0; a-b 2.0 and b-c 3.5
            // give 5.5.
            length += this.activeMatrix.get(startNode).get(endNode);
        }
        return length;
    }

    /**
     * Search the shortest path using Dijkstra algorithm.
     * @param src The source node.
     * @param dst The destination node.
     * @return The path from source point to the destination point.
     */
    public List<T> dijkstra(T src, T dst)
    {
        // List of determined nodes and its minimum distance from source
        Map<T, Double> distances = new HashMap<>();

        // D is set of determined nodes, U is set of un-determined nodes
        HashSet<T> D = new HashSet<>(), U = new HashSet<>();

        // Each route excludes its own node, and dst is appended only on return. src must be a row
        // key, since its route is read below.
        Map<T, List<T>> paths = new HashMap<>();
        for (T node : this.activeMatrix.keySet()) {
            paths.put(node, new ArrayList<>());
            if (!node.equals(src)) {
                U.add(node);
            }
            else {
                D.add(node);
            }
        }
        distances.put(src, 0.0);

        // return trivial path for identical source node and destination node
        if (src.equals(dst)) {
            paths.get(src).add(src);
            return paths.get(src);
        }

        // initialize un-determined neighbors
        Map<T, HashSet<T>> undeterminedNeighbours = new HashMap<>();
        for (Map.Entry<T, Map<T, Double>> pair : this.activeMatrix.entrySet()) {
            undeterminedNeighbours.put(pair.getKey(), new HashSet<>(pair.getValue().keySet()));
            // src is dropped from every neighbour set so it never becomes a candidate again.
            undeterminedNeighbours.get(pair.getKey()).remove(src);
        }

        // processing
        while (U.size() > 0) {
            HashSet<T> newNodes =
                    this.extractMinNodes(D, U, distances, paths, undeterminedNeighbours);

            if (newNodes.size() == 0) {
                return null;
            }
            if (newNodes.contains(dst)) {
                List<T> path = paths.get(dst);
                path.add(dst);
                return path;
            }

            // update the un-determined nodes in U
            this.updateDeterminedNodes(newNodes, paths, distances, D, U);
            D.addAll(newNodes);
        }
        return null;
    }

    /**
     * Update the distance and path of all un-determined nodes in U
     * after new nodes inserted into D which might decrease the distance of some nodes in U.
     */
    private void updateDeterminedNodes(HashSet<T> newNodes,
                                       Map<T, List<T>> paths, Map<T, Double> distances,
                                       HashSet<T> D, HashSet<T> U)
    {
        if (newNodes.size() == 0) {
            return;
        }

        // Update the length of undetermined neighbors
        for (T newNode : newNodes) {
            double newMinDist = distances.get(newNode);
            for (T node : this.activeMatrix.get(newNode).keySet()) {
                if (D.contains(node)) {
                    double distance = this.activeMatrix.get(newNode).get(node) + newMinDist;
                    if (distance < distances.get(node)) {
                        if (paths.size() > 0) {
                            paths.get(node).clear();
                        }
                        paths.get(node).addAll(paths.get(newNode));
                        paths.get(node).add(newNode);
                        distances.put(node, distance);
                    }
                }
            }
        }
    }

    /**
     * Extract the new nodes from U to include into D according to existing D & U.
     * @param D The determined node set which is the number of D is the current known shortest node.
     * @param U The un-determined node set which is the rest node set in the graph besides D
     * @param distances The shortest distance from source point to each determined node.
     * @param paths The path for node in D.
     * @param unDeterminedNeighbours The mapping between un-determined node to its un-determined neighbors
     * @return The new nodes extracted from U which are needed to be inserted into D.
     */
    private HashSet<T> extractMinNodes(HashSet<T> D, HashSet<T> U,
                                       Map<T, Double> distances, Map<T, List<T>> paths,
                                       Map<T, HashSet<T>> unDeterminedNeighbours)
    {
        double minDist = Double.MAX_VALUE;
        HashSet<T> minUNodes = new HashSet<>();
        List<NodePair> minNodePairs = new ArrayList<>();
        boolean isFound = false;

        // find out the possible new nodes with min length in U
        for (Map.Entry<T, HashSet<T>> pair : unDeterminedNeighbours.entrySet()) {
            T dNode = pair.getKey();
            // Only nodes that already have a distance act as sources; entries for nodes still
            // undetermined are skipped this round.
            if (!distances.containsKey(dNode)) {
                continue;
            }
            for (T node : pair.getValue()) {
                double distance =
                        distances.get(dNode) + this.activeMatrix.get(dNode).get(node);
                if (distance < minDist) {
                    minNodePairs.clear();
                    minNodePairs.add(new NodePair(node, dNode, distance));
                    minDist = distance;
                    isFound = true;
                }
                else if (distance == minDist) {
                    minNodePairs.add(new NodePair(node, dNode, distance));
                }
            }
        }

        if (!isFound) {
            List<T> emptyNodes = new ArrayList<>();
            for (Map.Entry<T, HashSet<T>> entry : unDeterminedNeighbours.entrySet()) {
                if (entry.getValue().size() == 0) {
                    emptyNodes.add(entry.getKey());
                }
            }
            for (T node : emptyNodes) {
                unDeterminedNeighbours.remove(node);
            }
            return minUNodes;
        }

        // update min U node set / un-undetermined neighbors
        for (NodePair pair : minNodePairs)
        {
            List<T> route = new ArrayList<>();
            route.addAll(paths.get(pair.getDNode()));
            route.add(pair.getDNode());
            // If one node is reached at the minimum from several sources, the route of the last
            // pair processed replaces the others.
            paths.put(pair.getUNode(), route);
            distances.put(pair.getUNode(), minDist);
            minUNodes.add(pair.getUNode());

            // add the new confirmed node into un-determined neighbors map
            if (!unDeterminedNeighbours.keySet().contains(pair.getUNode())) {
                HashSet<T> unDeterminedSet = new HashSet<>();
                for (T node : this.activeMatrix.get(pair.getUNode()).keySet()) {
                    if (!D.contains(node)) {
                        unDeterminedSet.add(node);
                    }
                }
                if (unDeterminedSet.size() > 0) {
                    unDeterminedNeighbours.put(pair.getUNode(), unDeterminedSet);
                }
            }

            // remove new confirmed un-determined node
            for (HashSet<T> nodeSet : unDeterminedNeighbours.values()) {
                // Removing the node from every neighbour set keeps it from being extracted again
                // in a later round.
                nodeSet.remove(pair.getUNode());
            }
        }

        // remove no neighbor un-determined nodes
        List<T> emptyNodes = new ArrayList<>();
        // Entries left with no neighbours are dropped so later scans skip them.
        for (Map.Entry<T, HashSet<T>> entry : unDeterminedNeighbours.entrySet()) {
            if (entry.getValue().size() == 0) {
                emptyNodes.add(entry.getKey());
            }
        }
        for (T node : emptyNodes) {
            unDeterminedNeighbours.remove(node);
        }

        return minUNodes;
    }


    class NodePair implements Comparable<NodePair>
    {
        NodePair(T u, T d, double dist)
        {
            this.uNode = u;
            this.dNode = d;
            this.distance = dist;
        }

        T getUNode() {
            return uNode;
        }
        T getDNode() {
            return dNode;
        }
        double getDistance() {
            return distance;
        }

        @Override
        public int compareTo(NodePair other)
        {
            // Double.compareTo orders -0.0 before 0.0 and NaN after every other value.
            return this.distance.compareTo(other.distance);
        }

        private T uNode;
        private T dNode;
        private Double distance;
    }

    //----------------------------------------------------------------------------------//
    //-----------------------------------Class Fields-----------------------------------//
    //----------------------------------------------------------------------------------//

    private Map<T, Map<T, Double>> staticMatrix;
    /**
     * Holds row copies of the static matrix; edits here stay local until resetActiveMatrix.
     */
    private Map<T, Map<T, Double>> activeMatrix;
}
