/*
 * Supplies feedback-related UI text in four languages as key-to-text maps. Each getter builds a
 * fresh HashMap with the same 33 keys, the decimal strings "0" through "32". A caller can pick one
 * table by language and look up any key in it.
 */
package com.baidu.idl.vae.fr.activity;

import java.util.HashMap;

/**
 * Only static methods, so no state is shared between calls.
 */
final class StringTables {

    /**
     * Lookups must use the String keys, for example get("3"). An Integer key such as get(3) finds
     * nothing and returns null, as does any key outside "0" to "32".
     */
    public static HashMap<String, String> getChineseStrings() {
        // A new map is built on each call, so a caller that changes it does not affect later
        // calls.
        HashMap<String, String> strings = new HashMap<>();
        strings.put("0", "找不到相册应用");
        strings.put("1", "继续描述您遇到的问题");
        // Keys 2, 9, 14, 15, 11 and 30 form a set of relative-time words: days, hours, minutes and
        // months ago, just now, and yesterday.
        strings.put("2", "天以前");
        strings.put("3", "删除");
        strings.put("4", "删除中...");
        strings.put("5", "反馈详情");
        strings.put("6", "您好，请描述您遇到的问题...");
        strings.put("7", "帮助和反馈");
        strings.put("8", "热门问题");
        strings.put("9", "小时以前");
        strings.put("10", "我要反馈");
        strings.put("11", "刚刚");
        // Keys 12 and 16 hold the too-short and too-long input messages, which mention 4 and 200
        // characters. Key 32 names a 30-character limit for contact details.
        strings.put("12", "输入少于4个字，请多说两句吧");
        strings.put("13", "加载中");
        strings.put("14", "分钟以前");
        strings.put("15", "个月以前");
        strings.put("16", "输入超过200字");
        strings.put("17", "我的反馈");
        // Keys 18, 19, 21 and 29 hold the network, image-size and timeout error messages.
        strings.put("18", "网络中断，请检查网络配置");
        strings.put("19", "网络不给力，请稍后再试");
        strings.put("20", "您还没有反馈");
        strings.put("21", "图片过大，请调整上传图片大小");
        strings.put("22", "重新加载");
        strings.put("23", "请重新加载网络");
        // Keys 24 and 25 pair an action with its in-progress form, as keys 3 and 4 do for delete.
        strings.put("24", "发送");
        strings.put("25", "发送中...");
        strings.put("26", "谢谢支持");
        strings.put("27", "字");
        strings.put("28", "确认");
        strings.put("29", "发送超时");
        strings.put("30", "昨天");
        strings.put("31", "选填：请留下您的邮箱/手机/QQ号");
        strings.put("32", "联系方式长度不能超过30个字符");

        // The returned map is mutable and unsynchronized, like any HashMap.
        return strings;
    }

    /**
     * Korean table with the same keys, each entry matching the Chinese one under that key.
     */
    public static HashMap<String, String> getKoreanStrings() {
        // Values are stored exactly as written, including leading spaces and trailing ellipses.
        HashMap<String, String> strings = new HashMap<>();
        strings.put("0", "앨범을 찾지 못하겠어요.");
        strings.put("1", "당신이 봉착한 문제를 계속하여 묘사해주세요.");
        strings.put("2", "일 전");
        strings.put("3", "삭제");
        strings.put("4", "삭제중...");
        strings.put("5", "상세한 정황을 피드백해주세요.");
        strings.put("6", " 안녕하세요당신이 봉착한 문제를 묘사해주세요....");
        strings.put("7", "도움과 피드백");
        strings.put("8", "핫 이슈");
        strings.put("9", "시간 전");
        strings.put("10", "저 피드백 할래요");
        strings.put("11", "방금");
        strings.put("12", "4글자이하 입력하셨어요몇마디 더 해주세요");
        strings.put("13", "로딩중");
        strings.put("14", "분 전");
        strings.put("15", "월 전");
        strings.put("16", "200자 이상 입력하셨어요");
        strings.put("17", "나의 피드백");
        strings.put("18", "인터넷 연결이 중단되였어요인터넷을 검사해주세요.");
        strings.put("19", "인터넷 속도가 느려요잠시후에 다시 시도해보세요.");
        strings.put("20", "당신께서 아직 피드백 하지 않았어요.");
        strings.put("21", "사진이 너무 커요사진크기를 조절하시고 업로드해주세요.");
        strings.put("22", "리로드");
        strings.put("23", "인터넷을 리로드해주세요");
        strings.put("24", "발송");
        strings.put("25", "발송중...");
        strings.put("26", "지지해주셔서 고마워요");
        strings.put("27", "자");
        strings.put("28", "확인");
        strings.put("29", "발송시간이 초과되였어요");
        strings.put("30", "어제");
        strings.put("31", "Email/Tel/QQ");
        strings.put("32", "연락처는 30자를 넘을 수 없습니다");

        return strings;
    }

    /**
     * English table. Its time suffixes in keys 2, 9, 14 and 15, and the unit word in key 27, begin
     * with a space, so "3" + " days ago" reads "3 days ago".
     */
    public static HashMap<String, String> getEnglishStrings() {
        HashMap<String, String> strings = new HashMap<>();
        strings.put("0", "Failed to find the photo gallery.");
        strings.put("1", "Please tell us more about your problem！");
        strings.put("2", " days ago");
        strings.put("3", "Delete");
        strings.put("4", "Deleting…");
        strings.put("5", "Feedback Details");
        strings.put("6", " Your feedback is important to us we will get back to you ASAP!");
        strings.put("7", "Help & Feedback");
        strings.put("8", "FAQ");
        strings.put("9", " hours ago");
        strings.put("10", "Feeback");
        strings.put("11", "just now");
        strings.put("12", "In order to address your problemplease write more than 4 characters.");
        strings.put("13", "Loading…");
        strings.put("14", " minutes ago");
        strings.put("15", " months ago");
        strings.put("16", "Please don't exceed 200 characters.");
        strings.put("17", "My Feedback");
        strings.put("18", "You are not connected to the internet.Please check your connection and try again.");
        strings.put("19", "Your internet connection is not good at the momentplease try again later.");
        strings.put("20", "You have no current feedback");
        strings.put("21", "The picture is oversized please resize the picture you uploaded.");
        strings.put("22", "Retry");
        strings.put("23", "Please try again！");
        strings.put("24", "Submit");
        strings.put("25", "Sending...");
        strings.put("26", "Thanks for your feedback");
        strings.put("27", " characters");
        // Key 28 is the confirmation word, and key 22 is the retry label.
        strings.put("28", "okay");
        strings.put("29", "time out please retry");
        strings.put("30", "yesterday");
        // Key 31 is the hint for the optional contact field. Its wording differs by language, and
        // the Indonesian one lists only email and phone.
        strings.put("31", "option, Email/Tel/QQ");
        strings.put("32", "Contact details cannot exceed 30 characters");

        return strings;
    }

    /**
     * Indonesian table with the same 33 keys; lookups work exactly as in the other three getters.
     */
    public static HashMap<String, String> getIndonesianStrings() {
        HashMap<String, String> strings = new HashMap<>();
        strings.put("0", "Gagal menemukan galeri foto");
        strings.put("1", "Teruskan deskripsi anda");
        strings.put("2", "Beberapa hari yang lalu");
        strings.put("3", "Hapus");
        strings.put("4", "Menghapus...");
        strings.put("5", "Rincian saran");
        strings.put("6", " Saran anda berguna bagi kami silahkan beri tahu apa yang anda inginkan!...");
        strings.put("7", "Bantuan dan saran");
        strings.put("8", "Pertanyaan umum");
        strings.put("9", " Beberapa jam yang lalu");
        strings.put("10", "Saran");
        strings.put("11", "Baru-baru ini");
        strings.put("12", "Paling sedikit 4 karakter silahkan beri rincian lebih lanjut");
        strings.put("13", "Sedang di proses");
        strings.put("14", " Beberapa menit yang lalu");
        strings.put("15", " Beberapa bulan yang lalu");
        strings.put("16", "Paling banyak 200 karakter");
        strings.put("17", "Saran saya");
        strings.put("18", "Tidak ada jaringan internet silahkan periksa jaringan internet anda ");
        strings.put("19", "Jaringan internet anda tidak ada saat ini silahkan dicoba beberapa saat lagi");
        strings.put("20", "Anda tidak memiliki saran");
        strings.put("21", "Gambarnya terlalu besar silahkan mengatur ukuran gambar yang ingin anda transfer");
        strings.put("22", "Mencoba kembali");
        strings.put("23", "Silahkan mencoba kembali");
        strings.put("24", "Kirim");
        strings.put("25", "Sedang mengirim...");
        strings.put("26", "Terima kasih atas dukungannya");
        strings.put("27", " Karakter");
        strings.put("28", "Oke");
        strings.put("29", "Waktu habis silahkan mencoba kembali");
        strings.put("30", "Kemarin");
        strings.put("31", "Email/Tel");
        strings.put("32", "Kontak tidak boleh lebih dari 30 karakter");

        return strings;
    }
}
