/*
 * Holds static lookup tables: link prefixes for the Facebook and Twitter mobile sites and apps,
 * and seven arrays of equal length. The arrays hold app profile links, app user links, web page
 * links, parseClassNames, display names and drawable resource ids. Each prefixed entry is a
 * constant expression, so the compiler joins it, and the arrays themselves are built once when the
 * class loads.
 */
package com.evnolia.hotbollywoodactresses;

public class Constants {
	/**
	 * Base of the mobile Facebook site. Each facebookUrl entry appends a page name or path to it.
	 */
	public static final String fb_static_url="https://m.facebook.com/";
	/**
	 * Base of the mobile Twitter site, joined directly to a handle in twitterUrl.
	 */
	public static final String tw_static_url="https://mobile.twitter.com/\t";
	public static final String fb_static_url_directApp="fb://profile/";
	/**
	 * Twitter app URI ending in an open user_id query parameter. Each twitterID entry supplies the
	 * numeric id as its value.
	 */
	public static final String tw_static_url_directApp="twitter://user?user_id=";
	/**
	 * All seven arrays here hold 18 entries, so any index from 0 to 17 is valid in each. Adding or
	 * removing an entry in one array without the others breaks that.
	 */
	public static final String[]  facebookID={
			fb_static_url_directApp+"131218490419638",
			fb_static_url_directApp+"220336941389140",
			fb_static_url_directApp+"273777518811",
			fb_static_url_directApp+"128843217159494",
			fb_static_url_directApp+"105517072815176",
			fb_static_url_directApp+"286954658056780",
			fb_static_url_directApp+"427927920687278",
			fb_static_url_directApp+"370020619738714",
			fb_static_url_directApp+"222401665690",
			fb_static_url_directApp+"301358363354984",
			fb_static_url_directApp+"705757749494941",
			fb_static_url_directApp+"213581478792989",
			fb_static_url_directApp+"506921692718847",
			fb_static_url_directApp+"135717273167108",
			fb_static_url_directApp+"107917452569957",
			fb_static_url_directApp+"104019909635432",
			fb_static_url_directApp+"179332204700",
			fb_static_url_directApp+"166346601806"};
	public static final String[]  twitterID={
		tw_static_url_directApp+"21931363",
		tw_static_url_directApp+"245857954",
		tw_static_url_directApp+"107318424",
		tw_static_url_directApp+"35927341",
		tw_static_url_directApp+"235533903",
		tw_static_url_directApp+"45162347",
		tw_static_url_directApp+"127353653",
		tw_static_url_directApp+"101695592",
		tw_static_url_directApp+"18681139",
		tw_static_url_directApp+"33801019",
		tw_static_url_directApp+"38831675",
		tw_static_url_directApp+"102382667",
		tw_static_url_directApp+"79708561",
		tw_static_url_directApp+"183230911",
		tw_static_url_directApp+"54829997",
		tw_static_url_directApp+"317034396",
		tw_static_url_directApp+"94163409",
		tw_static_url_directApp+"92726549"};  
	/**
	 * Web counterparts of the entries above. Some carry a path or a query string after the page
	 * name, which is appended as it stands.
	 */
	public static final String[]  facebookUrl={
			fb_static_url+"sunnyleone",
			fb_static_url+"poonampandeyphotos",
			fb_static_url+"BipashaBasu",
			fb_static_url+"MallikaSherawat",
			fb_static_url+"pages/Malaika-Arora-Khan/105517072815176",
			fb_static_url+"ayeshaofficial",
			fb_static_url+"pages/Katrina-Kaif-Queen-of-Bollywood/427927920687278",
			fb_static_url+"DeepikaPadukone",
			fb_static_url+"priyankachopra",
			fb_static_url+"ParineetiChopraOfficial",
			fb_static_url+"OfficialKareenaKapoorOnline",
			fb_static_url+"NargisFakhri",
			fb_static_url+"AsliJacquelineFernandez",
			fb_static_url+"aliabhatt.in",
			fb_static_url+"anushkaonline?rf=107917452569957",
			fb_static_url+"OfficialPageShraddhaKapoor?rf=104019909635432",
			fb_static_url+"sonakshisinhaofficial",
			fb_static_url+"genelia.d"};
	public static final String[]  twitterUrl={
			tw_static_url+"SunnyLeone",
			tw_static_url+"iPoonampandey",
			tw_static_url+"bipsluvurself",
			tw_static_url+"MallikaLA",
			tw_static_url+"MallaAroraFC",
			tw_static_url+"Ayeshatakia",
			tw_static_url+"KatrinaKaif_",
			fb_static_url+"deepikapadukone",
			tw_static_url+"priyankachopra",
			tw_static_url+"ParineetiChopra",
			tw_static_url+"KareenaOnline",
			tw_static_url+"NargisFakhri",
			tw_static_url+"Asli_Jacqueline",
			tw_static_url+"aliaa08",
			tw_static_url+"AnushkaSharma",
			tw_static_url+"ShraddhaKapoor",
			tw_static_url+"sonakshisinha",
			tw_static_url+"geneliad"};
	/**
	 * Lowercase, underscore-joined names with no prefix, unlike the link arrays above.
	 */
	public static final String[] parseClassNames={
		"sunny_leone",
        "poonam_pandey",
        "bipasha_basu",
        "mallika_sherawat",
        "malaika_arora",
        "ayesha_takia",
        "katrina_kaif",
        "deepika_padukone",
        "priyanka_chopra",
        "parineeti_chopra",
        "kareena_kapoor",
        "nargis_fakhri",
        "jacqueline_f",
        "alia_bhatt",
        "anushka_sharma",
        "shraddha_kapoor",
        "sonakshi_sinha",
        "genelia_d"
	};
	public static final String[] celebrityNames={
	"Sunny Leone",
	"Poonam Pandey",
	"Bipasha Basu",
	"Mallika Sherawat",
	"Malaika Arora",
	"Ayesha Takia",
	"Katrina Kaif",
	"Deepika Padukone",
	"Priyanka Chopra",
	"Parineeti Chopra",
	"Kareena Kapoor",
	"Nargis Fakhri",
	"Jacqueline F.",
	"Alia Bhatt",
	"Anushka Sharma",
	"Shraddha Kapoor",
	"Sonakshi Sinha",
	"Genelia D'souza"
	};
	/**
	 * Holds R.drawable resource ids, which are ints assigned at build time, not images. Showing
	 * one needs Resources or an ImageView to resolve it.
	 */
	public static final int[] celebrityImages={
			R.drawable.sunny_leone,
			R.drawable.poonam_pandey,
			R.drawable.bipasha_basu,
			R.drawable.mallika_sherawat,
			R.drawable.malaika_arora,
			R.drawable.ayesha_takia,
			R.drawable.katrina_kaif,
			R.drawable.deepika_padukone,
			R.drawable.priyanka_chopra,
			R.drawable.parineeti_chopra,
			R.drawable.kareena_kapoor,
			R.drawable.nargis_fakhri,
			R.drawable.jacqueline_fernandez,
			R.drawable.alia_bhatt,
			R.drawable.anushka_sharma,
			R.drawable.shraddha_kapoor,
			R.drawable.sonakshi_sinha,
			R.drawable.genelia_dsouza
			};
}
