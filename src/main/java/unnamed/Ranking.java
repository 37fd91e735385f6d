/*
 * Component that gives each ranked item an integer score.
 */
package unnamed;

public interface Ranking extends Component {
    int score(RankedItem item);
}
