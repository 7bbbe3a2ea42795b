// Stand-in for a Minecraft server, not the real thing: one in-memory world, players made at the console,
// the plugin loaded from its jar as a server does, events and commands handed to it, its tasks run on ticks.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	private final File root;
	private final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	// each task with its next tick and its period
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
	private final CommandSender console;
	private long ticks;
	private JavaPlugin plugin;
	private Map<?, ?> commands;

	/**
	 * @param root the server's folder, which holds plugins/
	 * @param out where the console and the players' messages are printed
	 */
	public StandInServer(File root, PrintStream out){
		this.root = root;
		this.out = out;
		console = message -> out.println("[console] " + message);
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public Player getPlayer(String name){
		Player p = players.get(name);
		if(p == null)
			throw new IllegalArgumentException("no player " + name);
		return p;
	}

	/**
	 * Loads a plugin as a server does: reads plugin.yml from the jar (or classes folder), loads main, enables it
	 * @param file the plugin's jar or classes folder
	 */
	public void loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, getClass().getClassLoader());
		Map<?, ?> description;
		try(InputStream in = loader.findResource("plugin.yml").openStream()){
			description = new Yaml().load(in);
		}
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(root, "plugins/" + description.get("name")), loader);
		plugin.onEnable();
		out.println(description.get("name") + " " + description.get("version") + " enabled on Bukkit " + Bukkit.getBukkitVersion());
	}

	// disables the plugin, as stopping the server does
	public void stop(){
		plugin.onDisable();
		pluginManager.clear();
		tasks.clear();
		out.println("plugin disabled");
	}

	public void runTaskTimer(Runnable task, long delay, long period){
		tasks.put(task, new long[]{ticks + Math.max(delay, 1), period});
	}

	/**
	 * Runs one console command and prints what happened
	 * @param line the command and its words
	 */
	public void run(String line){
		String[] w = line.trim().split(" +");
		try{
			switch(w[0]){
			case "player":
				Player p = world.addEntity(new Player(w[1], new Location(world, 0, 0, 0, 0, 0), out));
				p.setOp(w.length > 2 && w[2].equals("op"));
				players.put(w[1], p);
				out.println(p);
				break;
			case "perm":
				getPlayer(w[1]).addPermission(w[2]);
				out.println(w[1] + " has " + w[2]);
				break;
			case "block":
				blockAt(w, 1).setType(Material.valueOf(w[4]));
				out.println("block " + w[1] + " " + w[2] + " " + w[3] + " is " + w[4]);
				break;
			case "hold":
				ItemStack item = new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1);
				if(w.length > 4)
					item.getItemMeta().setDisplayName(String.join(" ", Arrays.copyOfRange(w, 4, w.length)));
				getPlayer(w[1]).getInventory().setItemInMainHand(item);
				out.println(w[1] + " holds " + item);
				break;
			case "sneak":
				getPlayer(w[1]).setSneaking(w[2].equals("on"));
				out.println(w[1] + " sneaking: " + w[2]);
				break;
			case "yaw":
				Player turning = getPlayer(w[1]);
				Location l = turning.getLocation();
				l.setYaw(Float.parseFloat(w[2]));
				turning.teleport(l);
				out.println(w[1] + " faces yaw " + l.getYaw());
				break;
			case "cmd":
				CommandSender sender = w[1].equals("console") ? console : getPlayer(w[1]);
				if(commands != null && commands.containsKey(w[2]))
					plugin.onCommand(sender, new Command(), w[2], Arrays.copyOfRange(w, 3, w.length));
				else
					sender.sendMessage("Unknown command");
				break;
			case "click":
				Block clicked = blockAt(w, 2);
				PlayerInteractEvent click = new PlayerInteractEvent(getPlayer(w[1]), Action.RIGHT_CLICK_BLOCK, clicked, BlockFace.valueOf(w[5]));
				pluginManager.callEvent(click);
				out.println(click.isCancelled() ? "click cancelled" : w[1] + " right-clicked " + clicked.getType());
				break;
			case "break":
				Block broken = blockAt(w, 2);
				BlockBreakEvent breaking = new BlockBreakEvent(broken, getPlayer(w[1]));
				pluginManager.callEvent(breaking);
				if(!breaking.isCancelled())
					broken.setType(Material.AIR);
				out.println(breaking.isCancelled() ? "break cancelled" : "broken");
				break;
			case "take":
				take(getPlayer(w[1]), Integer.parseInt(w[2]));
				break;
			case "entities":
				for(Entity e : world.getEntities())
					out.println(e.getEntityId() + " " + e);
				break;
			case "hand":
				out.println(getPlayer(w[1]).getInventory().getItemInMainHand());
				break;
			case "tick":
				tick(Long.parseLong(w[1]));
				out.println("tick " + ticks);
				break;
			default:
				out.println("Unknown console command: " + w[0]);
			}
		}catch(RuntimeException e){
			out.println("error: " + e);
		}
	}

	// the block at the three words from i on
	private Block blockAt(String[] w, int i){
		return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	// right-clicks an armor stand: when no listener cancels it, the stand's helmet and the player's hand swap
	private void take(Player p, int id){
		for(Entity e : world.getEntities()){
			if(e.getEntityId() == id && e instanceof ArmorStand){
				ArmorStand stand = (ArmorStand) e;
				PlayerArmorStandManipulateEvent taking = new PlayerArmorStandManipulateEvent(p, stand);
				pluginManager.callEvent(taking);
				if(taking.isCancelled()){
					out.println("take cancelled");
				}else{
					ItemStack held = p.getInventory().getItemInMainHand();
					p.getInventory().setItemInMainHand(stand.getHelmet());
					stand.setHelmet(held);
					out.println("swapped: hand holds " + p.getInventory().getItemInMainHand());
				}
				return;
			}
		}
		out.println("no armor stand " + id);
	}

	// advances n ticks, running the tasks that fall due
	private void tick(long n){
		for(long i = 0; i < n; i++){
			ticks++;
			for(Map.Entry<Runnable, long[]> t : new ArrayList<>(tasks.entrySet())){
				if(t.getValue()[0] == ticks){
					t.getValue()[0] += t.getValue()[1];
					t.getKey().run();
				}
			}
		}
	}

	/**
	 * The console: one command a line from standard input, until stop or the end of input
	 * @param args the plugin's jar
	 */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("."), System.out);
		server.loadPlugin(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			server.run(line);
		server.stop();
	}
}
