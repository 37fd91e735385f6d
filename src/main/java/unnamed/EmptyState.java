/*
 * Incomplete state with no completed job that holds only whether it is active; toString starts
 * from "Empty{" and adds "Active" or "New" with a closing brace.
 */
package unnamed;

public final class EmptyState implements IncompleteState
{
    public final boolean active;
    
    public EmptyState(boolean active)
    {
        this.active = active;
    }
    
    @Override
    public final CompletedJob getCompletedJob()
    {
        return null;
    }
    
    @Override
    public final boolean isActive()
    {
        return this.active;
    }
    
    @Override
    public final String toString()
    {
        String key = this.active ? "Active" : "New";
        
        return PreferenceWriter.appendAndBuild(new StringBuilder("Empty{"), key, '}');
    }
}
