/*
 * Holds prebuilt command sets and one immutable bundle of player availability data. The static
 * block builds these once, at class load. DEFAULT_COMMANDS and PLAY_PAUSE_SEEK_COMMANDS come from
 * CommandId code lists, and EMPTY and BASIC_PLAYER_COMMANDS come from CommandsBuilder flags.
 * Instances only store their constructor arguments.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.List;

public final class AvailableCommands
{

    public static final CommandSet DEFAULT_COMMANDS;

    public static final CommandSet PLAY_PAUSE_SEEK_COMMANDS;

    public static final Commands EMPTY;

    public static final Commands BASIC_PLAYER_COMMANDS;

    public final boolean isReady;

    public final CommandSet commands;

    public final Commands permissions;

    public final ItemList items;

    public final ItemList item;

    public final Bundle extras;

    static
    {
        // Each int code is boxed into a CommandId, and the HashSet keeps a code listed twice only
        // once, as far as CommandId equality allows.
        HashSet hashset = new HashSet();
        MediaItemList basicCodes = CommandId.BASIC_CODES;
        for(int j = 0; j < basicCodes.size(); j++)
        {
            hashset.add(new CommandId(((Integer)basicCodes.get(j)).intValue()));
        }
        // basicCount is read from the list's count field and bounds the later loops over
        // basicCodes.
        int basicCount = basicCodes.count;

        List extraCodes = CommandId.BASIC_EXTRA_CODES;
        for(int l = 0; l < extraCodes.size(); l++)
        {
            hashset.add(new CommandId(((Integer)extraCodes.get(l)).intValue()));
        }

        DEFAULT_COMMANDS = new CommandSet(hashset);
        HashSet basicSet = new HashSet();
        for(int i1 = 0; i1 < basicCount; i1++)
        {
            basicSet.add(new CommandId(((Integer)basicCodes.get(i1)).intValue()));
        }

        new CommandSet(basicSet);
        // The builder collects all four code lists, extended ones first, and its set becomes
        // PLAY_PAUSE_SEEK_COMMANDS.
        HashSetBuilder setBuilder = new HashSetBuilder((byte) 2);
        MediaItemList extendedCodes = CommandId.EXTENDED_CODES;
        setBuilder.addAll(extendedCodes);
        setBuilder.addAll(CommandId.EXTENDED_EXTRA_CODES);
        setBuilder.addAll(CommandId.BASIC_CODES);
        setBuilder.addAll(CommandId.BASIC_EXTRA_CODES);
        PLAY_PAUSE_SEEK_COMMANDS = new CommandSet((HashSet) setBuilder.set);
        HashSet extendedSet = new HashSet();
        for(int i2 = 0; i2 < extendedCodes.count; i2++)
        {
            extendedSet.add(new CommandId(((Integer)extendedCodes.get(i2)).intValue()));
        }
        for(int i3 = 0; i3 < basicCount; i3++)
        {
            extendedSet.add(new CommandId(((Integer)basicCodes.get(i3)).intValue()));
        }

        new CommandSet(extendedSet);
        // EMPTY gets both the BASE_COMMANDS and EXTRA_COMMANDS flags, while BASIC_PLAYER_COMMANDS
        // gets only BASE_COMMANDS.
        CommandsBuilder builder = new CommandsBuilder();
        builder.flags.add(CommandsBuilder.BASE_COMMANDS);
        builder.flags.add(CommandsBuilder.EXTRA_COMMANDS);
        EMPTY = builder.build();
        CommandsBuilder basicBuilder = new CommandsBuilder();
        basicBuilder.flags.add(CommandsBuilder.BASE_COMMANDS);
        BASIC_PLAYER_COMMANDS = basicBuilder.build();
    }

    /**
     * Assigns each argument to its field without checks, so a null argument is stored as given.
     */
    public AvailableCommands(boolean bool, CommandSet commandset, Commands ab, ItemList mediaitemlist, ItemList mediaitemlist1, Bundle bundle1)
    {
        this.isReady = bool;
        this.commands = commandset;
        this.permissions = ab;
        this.items = mediaitemlist;
        this.item = mediaitemlist1;
        this.extras = bundle1;
    }


}
