/*
 * Tests drive the plugin through a console-command server: start writes config.yml with a given
 * placeCap, loads the plugin from target/classes and readies alex, then each test runs console
 * lines and checks the printed entities, alex's hand and PlaceItemsMain's static maps. Output from
 * players and the console lands in one buffer that run clears per call, so each call returns only
 * what its own lines printed. The last few tests call the static helpers of the Percision classes
 * directly, without a server.
 */
package me.Daldaro.PlaceItems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Drives the plugin through the stand-in server: loaded from plugin.yml as the console does, then commands and events
 */
public class PlaceItemsTest {

	/**
	 * Right-click on the top face of the stone block; most tests place with it.
	 */
	private static final String CLICK = "click alex 0 64 0 UP";

	/**
	 * A fresh server root per test, so no config or .dat file written by one test is read by the
	 * next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	/**
	 * Made once per test; a second start reuses it, so the world and its players outlive a stop
	 * and reload.
	 */
	private StandInServer server;

	// alex, an op, sneaks with placing on beside a stone block at 0 64 0
	private void start(String placeCap) throws Exception {
		// Written before the plugin loads, so saveDefaultConfig finds it and leaves it alone, and
		// getConfig reads this placeCap.
		File config = new File(folder.getRoot(), "plugins/PlaceItems/config.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), ("placeCap: " + placeCap).getBytes(StandardCharsets.UTF_8));
		if(server == null)
			server = new StandInServer(folder.getRoot(), new PrintStream(buffer, true, "UTF-8"));
		// The class loader asks its parent first, so when target/classes is also on the test class
		// path the plugin runs the same PlaceItemsMain whose static maps these tests read.
		server.loadPlugin(new File("target/classes"));
		// The pim command adds alex to the switched-on map on its first use.
		run("player alex op", "cmd alex pim", "sneak alex on", "block 0 64 0 STONE");
	}

	private String run(String... lines){
		buffer.reset();
		for(String line : lines)
			server.run(line);
		return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * A player with no entry counts as "0,L", the same text an emptied count gives.
	 */
	private String count(String name){
		return PlaceItemsMain.getPia().getOrDefault(server.getPlayer(name).getUniqueId(), "0,L");
	}

	/**
	 * The first ARMOR_STAND line's leading word, its entity id, or null when there is none.
	 */
	private String standId(){
		for(String line : run("entities").split("\\R"))
			if(line.contains("ARMOR_STAND"))
				return line.split(" ")[0];
		return null;
	}

	// alex holds the item, then the lines run: no stand is made, the hand and the count stay; returns what was said
	private String assertNotPlaced(String hold, String... lines){
		run("hold alex " + hold);
		// Snapshot of entities, hand and count; any placement changes at least one of them.
		String before = run("entities", "hand alex") + count("alex");
		// Captured before the comparing run below clears the buffer.
		String said = run(lines);
		assertEquals(String.join(" | ", lines), before, run("entities", "hand alex") + count("alex"));
		return said;
	}

	@Test
	public void pimSwitchesPlacingForPlayersOnly() throws Exception {
		start("10");
		assertTrue(PlaceItemsMain.getPt().containsKey(server.getPlayer("alex").getUniqueId()));
		// ChatColor.RED prints as the section sign followed by c.
		assertTrue(run("cmd alex pim").contains("[alex] \u00A7cPlacing items is now off"));
		assertFalse(PlaceItemsMain.getPt().containsKey(server.getPlayer("alex").getUniqueId()));
		assertTrue(run("cmd alex pim").contains("now on"));
		assertTrue(run("cmd console pim").contains("[console] \u00A7cOnly players can place items!"));
	}

	@Test
	public void placesTheHeldItemOnTheBlock() throws Exception {
		start("10");
		run("hold alex APPLE", "yaw alex 90", CLICK);
		// With yaw 90 the stand sits at the block plus the offset (1.3, -0.7, 0.5), so y is 64 -
		// 0.7 = 63.3, and its yaw is 90 degrees in radians.
		assertTrue(run("entities").contains("ARMOR_STAND Location{world=world,x=1.3,y=63.3,z=0.5,pitch=0.0,yaw=1.5707964} helmet=APPLE x1"
				+ " small=false visible=false gravity=false headPose=EulerAngle{x=1.5707963267948966,y=1.5707963705062866,z=0.0}"));
		assertTrue(run("hand alex").startsWith("AIR x0"));
		assertEquals("1,L", count("alex"));
		// The owner is keyed by the clicked block's location and the stand's location joined by &.
		assertEquals(server.getPlayer("alex").getUniqueId(), PlaceItemsMain.getPams().get(
				"Location{world=world,x=0.0,y=64.0,z=0.0,pitch=0.0,yaw=0.0}&Location{world=world,x=1.3,y=63.3,z=0.5,pitch=0.0,yaw=1.5707964}"));
	}

	@Test
	public void eachKindOfItemTakesItsOwnBranch() throws Exception {
		start("10");
		// Each row: the held item, the stand's expected position, helmet and size, then the head
		// pose's x and y.
		String[][] cases = {
				{"STONE", "x=0.5,y=64.3,z=0.5,pitch=0.0,yaw=0.0} helmet=STONE x1 small=true", "0.0,y=0.0"},
				{"STONE_BUTTON", "x=0.5,y=64.15,z=0.5,pitch=0.0,yaw=0.0} helmet=STONE_BUTTON x1 small=true", "0.0,y=0.0"},
				{"DIAMOND_HELMET", "x=0.5,y=64.3,z=0.5,pitch=0.0,yaw=0.0} helmet=DIAMOND_HELMET x1 small=true", "0.0,y=0.0"},
				{"END_ROD", "x=0.5,y=64.13,z=0.65,pitch=0.0,yaw=0.0} helmet=END_ROD x1 small=true", "5.235987755982989,y=0.0"},
				{"BONE", "x=0.5,y=63.32,z=0.5,pitch=0.0,yaw=3.1415927} helmet=BONE x1 small=false", "4.71238898038469,y=3.1415927410125732"},
				{"SHIELD", "x=0.2,y=63.32,z=0.45,pitch=0.0,yaw=0.0} helmet=SHIELD x1 small=false", "4.71238898038469,y=0.0"},
				{"TORCH", "x=0.5,y=63.3,z=-0.3,pitch=0.0,yaw=0.0} helmet=TORCH x1 small=false", "1.5707963267948966,y=0.0"}};
		for(String[] c : cases){
			// Breaking at the end of the loop turns the block to AIR, so each pass sets it back to
			// stone first.
			run("block 0 64 0 STONE", "hold alex " + c[0], CLICK);
			String entities = run("entities");
			assertTrue(c[0] + ": " + entities, entities.contains(c[1] + " visible=false gravity=false headPose=EulerAngle{x=" + c[2] + ",z=0.0}"));
			run("break alex 0 64 0");
		}
	}

	@Test
	public void refusalsLeaveWorldHandAndCountAsTheyWere() throws Exception {
		// A cap of 2 lets the last lines reach it with two placements.
		start("2");
		assertNotPlaced("APPLE", "cmd alex pim", CLICK, "cmd alex pim");
		assertNotPlaced("APPLE", "sneak alex off", CLICK, "sneak alex on");
		// The refusals in turn: a stack of two, a named item, a side face, a chest, water, a block
		// above, a skull.
		assertNotPlaced("APPLE 2", CLICK);
		assertNotPlaced("APPLE 1 Fancy Apple", CLICK);
		assertNotPlaced("APPLE", "click alex 0 64 0 NORTH");
		assertNotPlaced("APPLE", "block 0 64 0 CHEST", CLICK, "block 0 64 0 STONE");
		assertNotPlaced("APPLE", "block 0 64 0 WATER", CLICK, "block 0 64 0 STONE");
		assertNotPlaced("APPLE", "block 0 65 0 GLASS", CLICK, "block 0 65 0 AIR");
		assertNotPlaced("SKULL_ITEM", CLICK);
		run("hold alex APPLE", CLICK);
		// One stand already stands on the block, so a second item there is refused with a message.
		assertTrue(assertNotPlaced("BONE", CLICK).contains("You can't stack 2 entities on top of each other!"));
		run("block 1 64 0 STONE", "hold alex APPLE", "click alex 1 64 0 UP", "block 2 64 0 STONE");
		assertEquals("2,L", count("alex"));
		// Count is 2 of a cap of 2, so the third block is refused.
		assertNotPlaced("APPLE", "click alex 2 64 0 UP");
	}

	@Test
	public void onePointEightPlacesBlocksOnly() throws Exception {
		// Read by getBukkitVersion when onEnable picks a listener, so it matters only during
		// start; clearing it keeps later tests on the default version.
		System.setProperty("bukkit.version", "1.8.8-R0.1-SNAPSHOT");
		try{
			start("10");
		}finally{
			System.clearProperty("bukkit.version");
		}
		assertTrue(assertNotPlaced("APPLE", CLICK).contains("this feature is only available in Minecraft 1.9 or above"));
		run("hold alex STONE", CLICK);
		assertTrue(run("entities").contains("x=0.5,y=64.3,z=0.5,pitch=0.0,yaw=0.0} helmet=STONE x1 small=true visible=false gravity=false"));
		assertEquals("1,L", count("alex"));
	}

	@Test
	public void ordinaryRightClickIsCancelledWhilePlacing() throws Exception {
		start("10");
		// Alex's hand is empty, yet the click is cancelled while placing is on; once pim turns
		// placing off it goes through.
		assertTrue(run(CLICK).contains("click cancelled"));
		run("cmd alex pim");
		assertTrue(run(CLICK).contains("alex right-clicked STONE"));
	}

	@Test
	public void rightClickingTheStandTakesTheItemBack() throws Exception {
		start("10");
		// Bob may place but does not own the stand and is not an op.
		run("hold alex APPLE", CLICK, "player bob", "perm bob pimplace.canPlace");
		String stand = standId();
		assertTrue(run("take bob " + stand).contains("take cancelled"));
		assertEquals(stand, standId());
		// The server swaps helmet and hand; the plugin then removes the stand and its record.
		assertTrue(run("take alex " + stand).contains("swapped: hand holds APPLE x1"));
		assertEquals(null, standId());
		assertEquals("0,L", count("alex"));
		assertTrue(PlaceItemsMain.getPams().isEmpty());
	}

	@Test
	public void breakingTheBlockDropsTheItem() throws Exception {
		start("10");
		run("hold alex APPLE", "yaw alex 90", CLICK, "player bob", "perm bob pimplace.canPlace");
		// Only the owner's break goes through; the stand becomes a dropped item at the stand's
		// spot.
		assertTrue(run("break bob 0 64 0").contains("break cancelled"));
		assertTrue(run("break alex 0 64 0").contains("broken"));
		String entities = run("entities");
		assertTrue(entities, entities.contains("DROPPED_ITEM Location{world=world,x=1.3,y=63.3,z=0.5,") && entities.contains("item=APPLE x1"));
		assertFalse(entities.contains("ARMOR_STAND"));
		assertEquals("0,L", count("alex"));
	}

	@Test
	public void autosaveKeepsItemsAcrossRestarts() throws Exception {
		start("10");
		// The autosave is due 6000 ticks after enabling, so tick 5999 has not saved yet and one
		// more tick does.
		run("hold alex APPLE", CLICK, "tick 5999");
		File data = new File(folder.getRoot(), "plugins/PlaceItems");
		assertFalse(new File(data, "PlayerItemsAmounts.dat").exists());
		run("tick 1");
		assertTrue(new File(data, "PlayerItemsAmounts.dat").exists() && new File(data, "ArmorStandData.dat").exists());
		server.stop();
		// the stand-in keeps its world, as a real server keeps its saved world
		server.loadPlugin(new File("target/classes"));
		assertEquals("1,L", count("alex"));
		assertTrue(run("take alex " + standId()).contains("swapped: hand holds APPLE x1"));
		assertEquals("0,L", count("alex"));
	}

	@Test
	public void canPlaceAmountFollowsTheConfigAndPlayerCaps() throws Exception {
		start("2");
		// With a config cap of 2: L counts 1 pass and 2 fail, U always passes, and a player cap of
		// 3 passes 2 but not 3.
		assertTrue(PlaceItemsPercisionGeneric.canPlaceAmount("1,L"));
		assertFalse(PlaceItemsPercisionGeneric.canPlaceAmount("2,L"));
		assertTrue(PlaceItemsPercisionGeneric.canPlaceAmount("5,U"));
		assertTrue(PlaceItemsPercisionGeneric.canPlaceAmount("2,3"));
		assertFalse(PlaceItemsPercisionGeneric.canPlaceAmount("3,3"));
		// Stopping disables the plugin, clearing its listeners and tasks before the next start.
		server.stop();
		start("U");
		// With an unlimited config even a player's own cap of 3 does not refuse.
		assertTrue(PlaceItemsPercisionGeneric.canPlaceAmount("100,L"));
		assertTrue(PlaceItemsPercisionGeneric.canPlaceAmount("3,3"));
	}

	@Test
	public void manageItemCountCountsUpAndDown(){
		// The count goes up or down by one and the cap after the comma is kept.
		assertEquals("1,L", PlaceItemsPercisionGeneric.manageItemCount("0,L", true));
		assertEquals("1,5", PlaceItemsPercisionGeneric.manageItemCount("2,5", false));
	}

	@Test
	public void cardinalDirectionHasEightSectors(){
		// player yaw, x and z offset, the stand's yaw in degrees
		double[][] sectors = {{90, 1.3, 0.5, 90}, {135, 1, 1, 135}, {180, 0.5, 1.3, 180}, {225, 0, 1, 225},
				{270, -0.3, 0.5, 266}, {315, 0, 0, 315}, {0, 0.5, -0.3, 0}, {45, 1, 0, 45}, {80, 1.3, 0.5, 90}};
		World w = new World("w");
		for(double[] s : sectors){
			Location l = PlaceItemsPercisionGeneric.getCardinalDirection(new Location(w, 0, 0, 0, (float) s[0], 0));
			assertEquals("Location{world=w,x=" + s[1] + ",y=-0.7,z=" + s[2] + ",pitch=0.0,yaw=" + (float) Math.toRadians(s[3]) + "}", l.toString());
		}
	}

	@Test
	public void solidBlocksByVersion(){
		World w = new World("w");
		w.getBlockAt(0, 0, 0).setType(Material.STONE);
		w.getBlockAt(1, 0, 0).setType(Material.POWERED_RAIL);
		w.getBlockAt(2, 0, 0).setType(Material.CHEST);
		w.getBlockAt(3, 0, 0).setType(Material.CHORUS_PLANT);
		// One row per x: stone, powered rail, chest, chorus plant; columns are the 1.9+ check and
		// the 1.8 check.
		boolean[][] solid = {{true, true}, {false, false}, {false, false}, {false, true}};
		for(int x = 0; x < solid.length; x++){
			assertEquals(solid[x][0], PlaceItemsPercisionOnePointNinePlus.isSolid(w.getBlockAt(x, 0, 0)));
			assertEquals(solid[x][1], PlaceItemsPercisionOnePointEight.isSolidOPE(w.getBlockAt(x, 0, 0)));
		}
	}
}
