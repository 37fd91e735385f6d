package unnamed;

public abstract class AbstractSampleQueue extends BaseListAdapter {

    public AbstractSampleQueue(
            Preconditions allocator, int individualAllocationSize) {
        super(allocator, individualAllocationSize);
    }
}
