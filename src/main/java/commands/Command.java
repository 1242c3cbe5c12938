package commands;

/** A move the radio navigators send to the player with the item it lands on. */
public interface Command {
}
